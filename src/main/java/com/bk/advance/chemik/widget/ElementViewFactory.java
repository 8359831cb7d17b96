/*
 * Turns an ElementUI into a grid cell view. A null element yields a shared placeholder view
 * instead of a built cell.
 */
package com.bk.advance.chemik.widget;

import android.content.Context;

import com.bk.advance.chemik.app.ElementUI;

public class ElementViewFactory {


    /**
     * Created lazily on the first null element and reused after that. Later calls get this
     * instance even if they pass a different childSize or context.
     */
    private static EmptyElementView empty;

    public static ElementView createElement(int childSize, ElementUI element, Context context) {
        ElementView elementView;
        if (element == null)
            elementView = emptyElement(childSize, context);
        else {
            elementView = new ElementView(childSize, context);
            elementView.setElement(element);
        }

        return elementView;
    }

    /**
     * Only the first call's childSize and context are used to build the placeholder.
     */
    private static ElementView emptyElement(int childSize, Context context) {
        if (empty == null)
            empty = new EmptyElementView(childSize, context);

        return empty;
    }
}
