/*
 * Cell that shows one centred line of text on the front shape, sized at half of params.size.
 */
package com.bk.advance.chemik.widget.periodic

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

class SingleLineView(text: String, context: Context, params: Params, theme: Theme) :
    PeriodicView(context, params, theme) {

    /**
     * Is assigned in setupText, so setTextSize works only after the init block has finished.
     */
    private lateinit var textView: TextView

    init {
        setupText(text)
        setupClickEffect(this)
    }

    private fun setupText(text: String) {
        textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (params.size / 2).toFloat())
        textView.setTextColor(ContextCompat.getColor(context, theme.textColor))
        textView.gravity = Gravity.CENTER
        textView.text = text
        topShape.addView(textView)
    }

    /**
     * Lets callers override the default size; for example, a cell with size 80 starts at 40 px.
     */
    fun setTextSize(unit: Int, size: Float) {
        textView.setTextSize(unit, size)
    }
}
