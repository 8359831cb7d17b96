/*
 * Shows a strip of up to two suggested compounds, a plus button, a result button and a "more"
 * badge above a grid, with every size and offset given in multiples of one grid cell. The
 * constructor inflates the layout, and initHelpersView must then run once to position the strip,
 * build the hidden helper views, the operation buttons and the more container, and place a search
 * fragment. After that, showHelpers switches between the search fragment and the helper views
 * depending on whether suggestions exist. Clicking a helper marks it active and hands its
 * component to the observer, while the search bar decides which operation buttons appear and
 * receives the chosen operations.
 */
package com.bk.advance.chemik.widget

import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.bindView
import com.bk.advance.chemik.R
import com.bk.advance.chemik.activity.MainActivity
import com.bk.advance.chemik.app.Helper
import com.bk.advance.chemik.app.helpers.TrackerHelper
import com.bk.advance.chemik.app.model.Component
import com.bk.advance.chemik.app.model.Operation
import com.bk.advance.chemik.db.ChemikService
import com.bk.advance.chemik.db.ChemikServiceImpl
import com.bk.advance.chemik.fragment.SearchInfoFragment
import com.bk.advance.chemik.util.HelperSelectedObserver
import com.bk.advance.chemik.widget.periodic.NewHelperView
import com.bk.advance.chemik.widget.periodic.Params
import com.bk.advance.chemik.widget.periodic.SingleLineView
import com.bk.advance.chemik.widget.periodic.Theme
import com.bk.advance.chemik.widget.periodic.Themes
import com.crashlytics.android.Crashlytics

class HelpersLayout : LinearLayout {

    private val compoundsLayout: ViewGroup by bindView(R.id.helpers_layout)
    private val searchLayout: ViewGroup by bindView(R.id.search_layout)

    /**
     * Each array has exactly two slots: helpers hold the first two suggestions in list order, and
     * operationViews holds the plus button at index 0 and the result button at index 1.
     */
    private val helpers = arrayOfNulls<NewHelperView>(2)
    private val operationViews = arrayOfNulls<SingleLineView>(2)

    private var chemikService: ChemikService? = null
    private var gridChildSize: Double = 0.0
    private var gridPaddingLeft: Int = 0
    private lateinit var root: View
    private lateinit var moreContainer: FrameLayout
    private var observer: HelperSelectedObserver? = null
    private lateinit var counterText: TextView
    private lateinit var searchFragment: SearchInfoFragment
    private lateinit var searchBar: SearchBar
    /**
     * This field shadows the view's context with the host activity, so init uses getContext()
     * directly.
     */
    private lateinit var context: MainActivity

    constructor(context: Context) : super(context) {
        // The cast requires the host to be a MainActivity and throws ClassCastException for any
        // other context.
        this.context = context as MainActivity
        chemikService = ChemikServiceImpl.getInstance(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context as MainActivity
        chemikService = ChemikServiceImpl.getInstance(context)
        init()
    }

    fun setObserver(observer: HelperSelectedObserver) {
        this.observer = observer
    }

    /**
     * Must run before showHelpers or showOperationsHelpers, because those read the lateinit
     * searchBar, counterText and moreContainer. For example, a cell of 40 px with 8 px padding
     * gives a 400×120 px strip with a left margin of 88 px.
     */
    fun initHelpersView(gridChildSize: Double, searchBar: SearchBar, gridPaddingLeft: Int) {
        // The fragment receives 0.4 of a cell, for example 16 for a 40 px cell.
        searchFragment = SearchInfoFragment.newInstance((gridChildSize * 0.4).toFloat())
        context.supportFragmentManager
                .beginTransaction()
                .replace(R.id.search_layout, searchFragment)
                .commit()

        // These fields are stored before the init calls below, since initHelpers and
        // initOperations read gridChildSize and showOperationsHelpers reads searchBar.
        this.gridChildSize = gridChildSize
        this.searchBar = searchBar
        this.gridPaddingLeft = gridPaddingLeft
        val helpersWidth = gridChildSize * 10
        val params = FrameLayout.LayoutParams(helpersWidth.toInt(), (gridChildSize * 3).toInt())

        params.topMargin = 0
        params.leftMargin = (2 * gridChildSize + gridPaddingLeft).toInt()
        params.gravity = Gravity.TOP
        root.layoutParams = params
        initHelpers()
        initOperations()
        initMore(gridChildSize)
        showOperationsHelpers()
    }

    private fun initMore(gridChildSize: Double) {
        // With a 40 px cell, the more container is 112×58 px and sits 280 px from the left and 52
        // px from the top of the helpers layout.
        val moreWidth = gridChildSize * 2.8
        val moreHeight = gridChildSize * 1.45
        val moreParams = FrameLayout.LayoutParams(moreWidth.toInt(), moreHeight.toInt())
        moreParams.leftMargin = (gridChildSize * 7).toInt()
        moreParams.topMargin = (gridChildSize * 1.3).toInt()
        moreContainer = FrameLayout(context)
        compoundsLayout.addView(moreContainer)
        moreContainer.layoutParams = moreParams

        var params = Params(gridChildSize, 2.8, 1.2, 0.0, 0.25)
        var theme: Theme = Themes.getTheme("button")
        val more = SingleLineView(context.getString(R.string.more), context, params, theme)

        more.setTextSize(TypedValue.COMPLEX_UNIT_PX, (gridChildSize / 3).toFloat())
        moreContainer.addView(more)
        // Resolves the theme's selectableItemBackground attribute to a drawable resource id,
        // giving the container press feedback. The typed array is recycled once the id is read.
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(attrs)
        val res = typedArray.getResourceId(0, 0)
        moreContainer.setBackgroundResource(res)
        typedArray.recycle()


        val counter = FrameLayout(context)
        // Makes a half-cell square red bubble pinned to the top centre of the more container,
        // which holds the suggestion count.
        counter.layoutParams = FrameLayout.LayoutParams((gridChildSize * 0.5).toInt(), (gridChildSize * 0.5).toInt(), Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        counter.foregroundGravity = Gravity.CENTER

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            @Suppress("DEPRECATION")
            counter.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.red_bubble))
        } else {
            counter.background = ContextCompat.getDrawable(context, R.drawable.red_bubble)
        }

        counterText = TextView(context)
        counterText.setTextColor(ContextCompat.getColor(context, R.color.white))
        counterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (gridChildSize * 0.4).toFloat())
        counterText.gravity = Gravity.CENTER
        // This is an initial value that showHelpers overwrites with the real count.
        counterText.text = "2"
        counter.addView(counterText)
        moreContainer.addView(counter)
        // Stays hidden until showHelpers receives more than two choices.
        moreContainer.visibility = View.GONE
    }

    private fun initOperations() {
        val chars = arrayOf(context.getString(R.string.plus), context.getString(R.string.result))

        chars.forEachIndexed { index, operation ->
            val size = 1.4
            // The plus button sits at 7 cells and the result button at 8.4 cells, and each is 1.4
            // cells square.
            val xOffset = (size * index) + 7
            val yOffset = 0.0

            val params = Params(gridChildSize, size, size, xOffset, yOffset)
            val theme: Theme = Themes.getTheme("button")

            val helperView = SingleLineView(operation, context, params, theme)

            operationViews[index] = helperView
            compoundsLayout.addView(helperView)

            // The button's own label string is turned into an Operation and appended to the search
            // bar.
            helperView.setOnClickListener {
                searchBar.addOperation(Operation.create(operation))
                TrackerHelper.trackCore("Element long clicked", operation)
            }
        }
    }


    private fun initHelpers() {
        // Builds two helpers, each 3.5 cells wide and 2.8 cells tall, at x offsets 0 and 3.5
        // cells. Each starts with a dummy component and stays hidden until showHelpers fills it.
        for (i in 0..1) {
            val xOffset = i * 3.5
            val size = 2.8
            val yOffset = 0.0
            val params = Params(gridChildSize, 3.5, size, xOffset, yOffset)
            val theme: Theme = Themes.getTheme("button")

            val component = Component.dummy()
            val helperView = NewHelperView(component, context, params, theme)
            this.helpers[i] = helperView
            compoundsLayout.addView(helperView)
            helperView.visibility = View.GONE

            helperView.setOnClickListener {
                onHelperClicked(helperView)
                TrackerHelper.trackCore("Helper clicked", helperView.component.id.toString())
            }
        }
    }


    private fun init() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.display_helpers, this)
    }


    /**
     * A null or empty list shows the search fragment and hides every helper and operation view.
     * Otherwise the first two choices fill the helper slots and any unused slot is hidden.
     */
    fun showHelpers(possibleChoices: List<Helper>?) {
        if (possibleChoices != null && !possibleChoices.isEmpty()) {
            searchLayout.visibility = View.GONE
            compoundsLayout.visibility = View.VISIBLE
            helpers.forEachIndexed { index, view ->
                if (possibleChoices.size <= index) {
                    view?.visibility = View.GONE
                } else {
                    val component = possibleChoices[index]
                    view?.setupComponent(component.compound)
                    view?.visibility = View.VISIBLE
                }
            }
            // With five choices, the badge reads "5" and tapping "more" opens a dialog listing all
            // five. The click listener is replaced on each call, so it captures the latest list.
            if (possibleChoices.size > 2) {
                counterText.text = possibleChoices.size.toString()
                moreContainer.visibility = View.VISIBLE
                moreContainer.setOnClickListener {
                    val dialog = MoreHelpersDialog(context, possibleChoices, observer)
                    dialog.show()
                    trackMoreClicked()
                }
            } else {
                moreContainer.visibility = View.GONE
            }

            // A single choice is selected automatically, which marks helper 0 active and notifies
            // the observer.
            if (possibleChoices.size == 1) {
                helpers[0]?.performClick()
            }
            showOperationsHelpers()
        } else {
            searchLayout.visibility = View.VISIBLE
            moreContainer.visibility = View.GONE
            hideViews(helpers)
            hideViews(operationViews)
        }
    }

    /**
     * Any exception from reading lastCompoundsElements or from tracking is sent to Crashlytics
     * instead of propagating out of the click handler.
     */
    private fun trackMoreClicked() {
        try {
            TrackerHelper.trackCore("More clicked", searchBar.lastCompoundsElements.toString())
        } catch (ex: Exception) {
            Crashlytics.logException(ex)
        }
    }

    private fun <T : View> hideViews(list: Array<T?>) {
        for (view in list) {
            view?.visibility = View.GONE
        }
    }

    /**
     * Hides the search layout and both operation buttons, then shows the plus button only when ADD
     * is available and the result button only when RESULTS is available.
     */
    fun showOperationsHelpers() {
        searchLayout.visibility = View.GONE
        operationViews.forEach {
            it?.visibility = View.GONE
        }

        val ops = searchBar.avalibleOperations()

        if (ops.contains(Operation.ADD)) {
            operationViews[0]?.visibility = View.VISIBLE
        }

        if (ops.contains(Operation.RESULTS)) {
            operationViews[1]?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears every helper's active state before setting this one, so at most one helper is active
     * at a time.
     */
    private fun onHelperClicked(helperView: NewHelperView) {
        helpers.forEach {
            it?.setActive(false)
        }

        helperView.setActive(true)
        observer?.selectCompound(helperView.component)
    }

}
