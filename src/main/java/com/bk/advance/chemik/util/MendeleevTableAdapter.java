/*
 * Feeds a grid showing the periodic table, one cell per position, with element data loaded once
 * from ElementsHelper. Each position's view is built once and cached. On every request the cached
 * view is refreshed with the current selection and the metals flag, so a change made through
 * setSelected or setMetalsEnabled shows up when the grid next asks for that view.
 */
package com.bk.advance.chemik.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.widget.ElementView;
import com.bk.advance.chemik.widget.ElementViewFactory;

public class MendeleevTableAdapter extends BaseAdapter {


    private final ElementsHelper elementsHelper;
    private final SparseArray<ElementUI> elements;
    private final int gridChildWidth;
    private final Context context;
    /**
     * Cache of views by position; the grid's recycled view argument is ignored, so each position
     * keeps its own view for the adapter's lifetime.
     */
    private final SparseArray<ElementView> viewList = new SparseArray<ElementView>();
    private boolean metalsEnabled = true;
    private int selected = 0;

    public MendeleevTableAdapter(Context context, int childSize) {
        this.context = context;
        elementsHelper = new ElementsHelper(context);
        elements = elementsHelper.getElements();
        gridChildWidth = childSize;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getCount() {
        // A fixed cell count, independent of how many entries the elements array holds.
        return 162;
    }

    @Override
    public Object getItem(int i) {
        return elements.get(i);
    }

    @Override
    public long getItemId(int i) {
        ElementUI element = elements.get(i);
        // Positions without an element, where SparseArray.get gives null, report id 0.
        return element == null ? 0 : element.getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ElementView element;
        if (viewList.get(position) == null) {
            // elements.get(position) may be null for an empty cell, and that value is passed to
            // the factory as is.
            element = ElementViewFactory.createElement(gridChildWidth, elements.get(position), context);
            viewList.put(position, element);
        } else {
            element = viewList.get(position);
        }

        // Runs on both fresh and cached views, so the selection and metals state are applied every
        // time, not only at creation.
        element.checkIfSelected(selected, metalsEnabled);
        return element;
    }

    public boolean isMetalsEnabled() {
        return metalsEnabled;
    }

    public void setMetalsEnabled(boolean metalsEnabled) {
        this.metalsEnabled = metalsEnabled;
    }
}
