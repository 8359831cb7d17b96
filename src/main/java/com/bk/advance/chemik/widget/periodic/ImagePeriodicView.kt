/*
 * Shows a drawable resource, centred on the front shape of a PeriodicView cell, in place of text.
 */
package com.bk.advance.chemik.widget.periodic

import android.content.Context
import android.view.Gravity
import android.widget.ImageView

class ImagePeriodicView(image: Int, context: Context, params: Params, theme: Theme) :
    PeriodicView(context, params, theme) {
    init {
        setupClickEffect(this)
        setupImage(image)
    }

    private fun setupImage(image: Int) {
        val img = ImageView(context)
        img.setImageResource(image)
        // The height is fixed at half of params.size and the width wraps; adjustViewBounds lets
        // the width follow the drawable's aspect ratio.
        val pars = LayoutParams(LayoutParams.WRAP_CONTENT, (params.size * 0.5).toInt())
        pars.gravity = Gravity.CENTER
        img.layoutParams = pars
        img.adjustViewBounds = true
        img.scaleType = ImageView.ScaleType.FIT_XY
        topShape.addView(img)
    }
}
