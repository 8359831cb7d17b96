/*
 * Base periodic-table cell, made of two rounded FrameLayouts: a background shape offset down and
 * right, and a top shape on which subclasses place their content. Only the constructor that takes
 * Params and Theme sizes, positions and colours the cell. The other constructors only create the
 * two shapes, so params and theme stay uninitialised, and colorizeView would throw. Subclasses add
 * views to topShape in their own init blocks, which run after this constructor has added both
 * shapes.
 */
package com.bk.advance.chemik.widget.periodic

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bk.advance.chemik.R

open class PeriodicView : FrameLayout {

    protected lateinit var topShape: FrameLayout
    protected lateinit var backgroundShape: FrameLayout
    protected lateinit var params: Params
    protected lateinit var theme: Theme
    /**
     * Chooses 8% instead of 5.5% padding inside resize.
     */
    private var extraSpacing = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, params: Params, theme: Theme) : this(context, params, theme, false)

    /**
     * Sets the fields first, because resize and setupColors read params, theme and extraSpacing.
     */
    constructor(context: Context, params: Params, theme: Theme, extraSpacing: Boolean) : super(context) {
        this.params = params
        this.theme = theme
        this.extraSpacing = extraSpacing
        init()
        resize(params)
        setupColors(theme)
    }

    private fun setupColors(theme: Theme) {
        colorizeView(backgroundShape, theme.backgroundColor)
        colorizeView(topShape, theme.topColor)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    /**
     * Creates both shapes without attaching them; resize attaches them.
     */
    private fun init() {
        backgroundShape = FrameLayout(context)
        topShape = FrameLayout(context)
    }

    /**
     * Worked example with size 100, width 1, height 1, no extra spacing: rootPadding is 5.5 and
     * edgeSpacing is 1.5. The root becomes 100×90 px, and its margins are x·100 and y·100.
     */
    private fun resize(params: Params) {
        val rootPadding = params.size * (if (extraSpacing) 0.08 else 0.055)
        val edgeSpacing = params.size * 0.015
        val rootParams = LayoutParams(
            (params.width * params.size).toInt(),
            (params.height * params.size).toInt(),
            Gravity.TOP
        )
        // The cell is made 10% of size shorter than its grid slot, which leaves a vertical gap
        // between rows.
        rootParams.height -= (0.1 * params.size).toInt()
        rootParams.leftMargin = (params.x * params.size).toInt()
        rootParams.topMargin = (params.y * params.size).toInt()
        layoutParams = rootParams

        val backgroundParams = LayoutParams(
            (params.width * params.size).toInt(),
            (params.height * params.size).toInt(),
            Gravity.CENTER
        )
        // 100 − 12.5 truncates to 88 px wide, and 100 − 22.5 truncates to 78 px tall in the
        // example.
        backgroundParams.width -= (2 * rootPadding + edgeSpacing).toInt()
        backgroundParams.height -= (2 * rootPadding + edgeSpacing + 0.1 * params.size).toInt()

        // The top and left margins are 7 px and the right and bottom margins are 5 px, which
        // pushes the background down and right.
        backgroundParams.topMargin = (edgeSpacing + rootPadding).toInt()
        backgroundParams.leftMargin = (edgeSpacing + rootPadding).toInt()
        backgroundParams.rightMargin = rootPadding.toInt()
        backgroundParams.bottomMargin = rootPadding.toInt()
        backgroundShape.layoutParams = backgroundParams


        val topParams = LayoutParams(
            (params.width * params.size).toInt(),
            (params.height * params.size).toInt(),
            Gravity.CENTER
        )
        topParams.width -= (2 * rootPadding + edgeSpacing).toInt()
        topParams.height -= (2 * rootPadding + edgeSpacing + 0.1 * params.size).toInt()

        // The margins mirror the background's (5 px top and left, 7 px right and bottom), so the
        // top shape sits up-left and the background shows along its lower-right edge.
        topParams.topMargin = rootPadding.toInt()
        topParams.leftMargin = rootPadding.toInt()
        topParams.rightMargin = (edgeSpacing + rootPadding).toInt()
        topParams.bottomMargin = (edgeSpacing + rootPadding).toInt()
        topShape.layoutParams = topParams

        // The background is added first so that it draws beneath topShape.
        addView(backgroundShape)
        addView(topShape)
    }

    /**
     * Takes a colour resource id, not a colour value; corners are rounded to 10% of params.size.
     */
    protected fun colorizeView(shape: FrameLayout, color: Int) {
        val backgroundColor = GradientDrawable()
        backgroundColor.setColor(ContextCompat.getColor(context, color))
        backgroundColor.cornerRadius = (params.size * 0.1).toFloat()
        // Below API 16 the View.background setter is unavailable, so the older
        // setBackgroundDrawable is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            shape.setBackgroundDrawable(backgroundColor)
        } else {
            shape.background = backgroundColor
        }
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a resource id for the touch
     * feedback, then recycles the TypedArray as that API requires.
     */
    protected fun setupClickEffect(background: View) {
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(attrs)
        val res = typedArray.getResourceId(0, 0)
        background.setBackgroundResource(res)
        typedArray.recycle()
    }
}
