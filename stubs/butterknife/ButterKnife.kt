// Stand-in for Kotlin's butterknife.bindView (never published): a lazy findViewById.
package butterknife

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = object : ReadOnlyProperty<View, V> {
    private var view: V? = null

    // No missing-id check here; kotterknife throws instead.
    override fun getValue(thisRef: View, property: KProperty<*>): V =
        view ?: (thisRef.findViewById<View>(id) as V).also { view = it }
}
