/*
 * Draws one chemical element as a periodic-table cell, with its symbol and atomic number placed on
 * the front shape that PeriodicView builds. The init block adds both labels, and selectById
 * recolours the cell, depending on whether the given id matches this element.
 */
package com.bk.advance.chemik.widget.periodic

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.bk.advance.chemik.R
import com.bk.advance.chemik.app.ElementUI

class ElementPeriodicView(private val element: ElementUI, context: Context, params: Params, theme: Theme) :
    PeriodicView(context, params, theme) {
    init {
        setupElementSymbol(element)
        setupElementId(element)
        setupClickEffect(this)
    }

    /**
     * Highlights the cell when id equals element.id and otherwise restores the theme's top and
     * background colours, so calling it on every cell with one id lights up only the matching
     * cells; metalsEnabled is not read.
     */
    fun selectById(id: Int, metalsEnabled: Boolean) {
        if (id == element.id) {
            topShape.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
            colorizeView(topShape,
                R.color.periodic_selected_element
            )
            colorizeView(backgroundShape, R.color.periodic_selected_element_background)
        } else {
            colorizeView(topShape, theme.topColor)
            colorizeView(backgroundShape, theme.backgroundColor)
        }
    }

    /**
     * Puts the number in the top-right corner at 21% of params.size with a 5% right margin; for
     * size 100 that gives 21 px text and a 5 px margin.
     */
    private fun setupElementId(element: ElementUI) {
        val id = TextView(context)
        id.text = element.id.toString()
        val pars = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        pars.gravity = Gravity.TOP or Gravity.RIGHT
        pars.rightMargin = (0.05 * params.size).toInt()
        id.layoutParams = pars
        id.setTextColor(ContextCompat.getColor(context, theme.textColor))
        id.setTextSize(TypedValue.COMPLEX_UNIT_PX, (0.21 * params.size).toFloat())
        topShape.addView(id)
    }

    /**
     * Puts the symbol in the bottom-left corner at 45% of params.size, about twice the number's
     * height, with a 5% left margin.
     */
    private fun setupElementSymbol(element: ElementUI) {
        val symbol = TextView(context)
        symbol.text = element.symbol
        val pars = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        pars.gravity = Gravity.LEFT or Gravity.BOTTOM
        pars.leftMargin = (0.05 * params.size).toInt()
        symbol.layoutParams = pars
        symbol.setTextColor(ContextCompat.getColor(context, theme.textColor))
        symbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, (0.45 * params.size).toFloat())
        topShape.addView(symbol)
    }
}
