/*
 * Shows a chemical component as a cell, with its rendered formula above its name, in a vertical
 * layout on the front shape. It passes extraSpacing true, so it gets wider padding than the other
 * cells. init(context) must run before setupComponent, because that method writes to the lateinit
 * textView and formula. setupComponent can later swap in another component, and setActive switches
 * the name colour and the formula drawing between the active and normal states.
 */
package com.bk.advance.chemik.widget.periodic

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bk.advance.chemik.R
import com.bk.advance.chemik.app.model.Component
import com.bk.advance.chemik.widget.FormulaWebView

class NewHelperView(component: Component, context: Context, params: Params, theme: Theme) :
    PeriodicView(context, params, theme, true) {

    private lateinit var textView: TextView
    private lateinit var formula: FormulaWebView
    /**
     * Holds the component that is currently shown; setupComponent replaces it, and setActive reads
     * it.
     */
    var component = component

    /**
     * Kotlin runs this block after component is initialised, so setupComponent receives the
     * constructor argument.
     */
    init {
        init(context)
        setupClickEffect(this)
        setupComponent(component)
    }

    private fun init(context: Context) {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val paramsFull = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        layout.layoutParams = paramsFull
        layout.gravity = Gravity.CENTER
        topShape.addView(layout)
        formula = FormulaWebView(context)
        // The formula view is one params.size tall, and the name takes the remaining height
        // through weight 1 below it.
        formula.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (1.0 * params.size).toInt(), Gravity.CENTER_HORIZONTAL)
        formula.setTextSizePx(18f)
        layout.addView(formula)
        textView = TextView(context)
        // A height of 0 with weight 1 lets the name fill whatever space the formula leaves in the
        // vertical layout.
        val pars = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f)
        pars.gravity = Gravity.CENTER
        textView.layoutParams = pars
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (params.size / 3).toFloat())
        textView.setTextColor(theme.textColor)
        textView.gravity = Gravity.CENTER
        layout.addView(textView)
    }

    /**
     * Replaces the shown component, redraws the formula, resets its text size to fontSize, and
     * resolves the theme text colour from its resource id.
     */
    fun setupComponent(component: Component) {
        this.component = component
        textView.text = component.name
        formula.drawComponent(false, component, true)
        formula.setTextSizePx(fontSize)
        textView.setTextColor(ContextCompat.getColor(context, theme.textColor))
    }

    /**
     * A constant 15 px, which setupComponent applies after the 18 px set in init.
     */
    private val fontSize: Float
        get() {
            return 15f
        }

    /**
     * Active uses R.color.helper_complete for the name and false uses the theme colour; both cases
     * pass the flag on to drawComponent to draw the formula.
     */
    fun setActive(active: Boolean) {
        val id = component.id
        Log.d("tag", "Changed to $active for component $id")

        if (active) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.helper_complete))
            formula.drawComponent(active, component)
        } else {
            textView.setTextColor(ContextCompat.getColor(context, theme.textColor))
            formula.drawComponent(active, component)
        }
    }
}
