/*
 * Lays out every element returned by ChemikService as a tile in a FrameLayout sized from the
 * screen, and tracks one selected tile plus a metals on/off mode. init measures the display and
 * fixes the row size and height. setupTable then creates each tile with its group theme and click
 * handlers and stores it by element id. markSelection, clearSelection and setMetalsEnabled restyle
 * tiles through selectById, using that id map, the remembered selection and the metals flag. Click
 * handlers default to no-op objects and can be replaced at any time.
 */
package com.bk.advance.chemik.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.db.ChemikService;
import com.bk.advance.chemik.db.ChemikServiceImpl;
import com.bk.advance.chemik.util.GridSizeHelper;
import com.bk.advance.chemik.util.Util;
import com.bk.advance.chemik.widget.periodic.ElementPeriodicView;
import com.bk.advance.chemik.widget.periodic.Params;
import com.bk.advance.chemik.widget.periodic.Theme;
import com.bk.advance.chemik.widget.periodic.Themes;

import java.util.List;

public class PeriodicTable extends FrameLayout {
    /**
     * Marks that no tile is selected; it is also passed to selectById to draw a tile as
     * unselected.
     */
    private static final int NONE = -2;

    private double gridChildSize;
    private GridSizeHelper helper;

    private OnElementClickedHandler onElementClickedHandler = OnElementClickedHandler.NULL;
    private OnElementLongClickedHandler longClickedHandler = OnElementLongClickedHandler.NULL;
    private boolean metalsEnabled = true;
    /**
     * Tiles keyed by element id, filled in setupTable; the selection and recolor methods look
     * tiles up here.
     */
    private SparseArray<ElementPeriodicView> views = new SparseArray<>();
    private int prevSelection = NONE;

    public PeriodicTable(Context context) {
        super(context);
        init(context);
    }

    public PeriodicTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PeriodicTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriodicTable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public boolean isMetalEnabled() {
        return metalsEnabled;
    }

    /**
     * Unstyles the previous tile before styling the new one, so at most one tile shows as
     * selected; selection must be an id present in views.
     */
    public void markSelection(int selection) {
        if (prevSelection != NONE) {
            views.get(prevSelection).selectById(NONE, metalsEnabled);
        }
        views.get(selection).selectById(selection, metalsEnabled);
        prevSelection = selection;
    }

    public void clearSelection() {
        if (prevSelection != NONE) {
            views.get(prevSelection).selectById(NONE, metalsEnabled);
        }
        prevSelection = NONE;
    }

    /**
     * The context must be an Activity, since the cast below reads the window's display metrics.
     */
    public void init(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        helper = new GridSizeHelper(context);
        gridChildSize = helper.getGridRowSize(metrics, Util.dpToPixels(56, context));

        // The cast binds before the multiplication, so the row size is truncated first: a size of
        // 56.7 gives 56 pixels per row.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) gridChildSize * GridSizeHelper.GRID_ROWS);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);
        setupTable();
    }

    private void setupTable() {
        ChemikService service = ChemikServiceImpl.getInstance(getContext());
        List<ElementUI> elements = service.getAllElements();
        for (ElementUI element : elements) {
            // Element coordinates are passed reduced by one, e.g. x = 1 becomes 0.
            Params params = new Params(gridChildSize, 1, 1, element.x - 1, element.y - 1);
            Theme theme = getTheme(element);
            final ElementPeriodicView view = new ElementPeriodicView(element, getContext(), params, theme);
            view.setOnClickListener(v -> onElementClicked(element, view));
            view.setOnLongClickListener(v -> {
                longClickedHandler.onElementLongClicked(element, view, theme.getTopColor());
                return true;
            });

            addView(view);
            views.put(element.getId(), view);
        }

    }

    private Theme getTheme(ElementUI element) {
        return Themes.Companion.getTheme(String.valueOf(element.getGroup()));
    }


    private void onElementClicked(ElementUI element, ElementPeriodicView view) {
        // Clicks on elements with group 3 are dropped while metals are disabled; clicks on every
        // other element reach the handler.
        if (element.getGroup() != 3 || metalsEnabled) {
            onElementClickedHandler.onElementClicked(element, view);
        }
    }

    public void setOnClickHandler(OnElementClickedHandler handler) {
        onElementClickedHandler = handler;
    }

    public void setOnLongClickedHandler(OnElementLongClickedHandler longClickedHandler) {
        this.longClickedHandler = longClickedHandler;
    }

    public void setMetalsEnabled(boolean enabled) {
        // Restyles only on an actual change; repeated calls with the same value do nothing.
        if (metalsEnabled != enabled) {
            metalsEnabled = enabled;
            colorizeUi();
        }
    }

    private void colorizeUi() {
        // Covers ids 1 through 118 and reapplies the current selection with the new metals flag to
        // each tile.
        for (int i = 1; i < 119; i++) {
            views.get(i).selectById(prevSelection, metalsEnabled);
        }
    }

    public interface OnElementClickedHandler {
        /**
         * No-op default, so the table can call its handler without null checks before one is set.
         */
        OnElementClickedHandler NULL = (element, view) -> {
        };

        void onElementClicked(ElementUI element, ElementPeriodicView view);
    }


    public interface OnElementLongClickedHandler {
        OnElementLongClickedHandler NULL = (element, view, color) -> {
        };

        void onElementLongClicked(ElementUI element, View view, int color);
    }

}
