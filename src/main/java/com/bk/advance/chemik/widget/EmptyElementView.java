/*
 * Transparent placeholder used for gaps in the grid; it never inflates a layout and ignores
 * selection.
 */
package com.bk.advance.chemik.widget;

import android.content.Context;

import com.bk.advance.chemik.R;

public class EmptyElementView extends ElementView {


    public EmptyElementView(int gridChildSize, Context context) {
        super(gridChildSize, context);
        // No layout has been added yet, because setElement is never called, so this leaves the
        // placeholder with no children.
        removeAllViews();
        setBackgroundResource(R.color.transparent);
        setClickable(true);
        setEnabled(true);
    }

    @Override
    public void checkIfSelected(int idElement, boolean playForMetals) {
        //ignore
    }
}
