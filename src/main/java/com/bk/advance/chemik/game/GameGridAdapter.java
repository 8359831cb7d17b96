/*
 * Feeds the game grid: one cell per position from 0 to 179 (18 columns by 9 rows), with position i
 * showing the element stored under key i, or a blank cell if there is none. Each element cell is a
 * new CardView sized to gridChildWidth, recorded in map under the element's id. showElement and
 * clearFailedElement use these cards to turn a missed element green and later restore its colours.
 */
package com.bk.advance.chemik.game;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.util.Util;

public class GameGridAdapter extends BaseAdapter {

    private Context context;
    private SparseArray<ElementUI> elements;
    private int gridChildWidth;
    /**
     * Maps element id to the most recent card built for it. Because getView builds a new card each
     * time, the entry always points to the card most recently created for that id.
     */
    private SparseArray<CardView> map;
    /**
     * The element last turned green by showElement; clearFailedElement restores its colours.
     */
    private ElementUI lastFailedElement;

    public GameGridAdapter(int gridChildWidth, Context context, SparseArray<ElementUI> elements) {
        this.gridChildWidth = gridChildWidth;
        this.context = context;
        this.elements = elements;
        this.map = new SparseArray<>();
    }

    public SparseArray<ElementUI> getElements() {
        return elements;
    }

    @Override
    public int getCount() {
        // Fixed at 18*9 = 180 cells, whether or not each position holds an element.
        return 180;
    }

    @Override
    public Object getItem(int i) {
        return elements.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Empty positions report id 0; element cells report the element's own id.
        return elements.get(i) == null ? 0 : elements.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not reused; each call builds a fresh view.
        if (elements.get(i) == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setBackgroundColor(context.getResources().getColor(R.color.background_light));
            layout.setGravity(Gravity.CENTER);
            return layout;
        } else {
            ElementUI elementUI = elements.get(i);
            CardView card = new CardView(context);
            card.setCardElevation(Util.dpToPixels(1, context));
            card.setUseCompatPadding(true);
            LinearLayout container = new LinearLayout(context);
            elementUI.colorize(card, context, true);
            container.setGravity(Gravity.CENTER);
            // The inner box is 4 px smaller than the cell, leaving room inside the card's padding.
            container.setLayoutParams(new LinearLayout.LayoutParams(gridChildWidth - 4, gridChildWidth - 4));
            card.addView(container);
            TextView elementSymbol = new TextView(context);
            elementSymbol.setText(getText(i));
            // The symbol text is half the cell edge in pixels; for example, a 96 px cell gets 48
            // px text.
            elementSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, gridChildWidth / 2);
            container.addView(elementSymbol);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(gridChildWidth, gridChildWidth);
            card.setLayoutParams(params);
            map.put(elementUI.getId(), card);
            return card;
        }
    }

    private CharSequence getText(int i) {
        return elements.get(i) == null ? "" : elements.get(i).getSymbol();
    }

    public void clearFailedElement() {
        // Does nothing if no element has been highlighted or its card was never built.
        if (lastFailedElement != null) {
            CardView card = map.get(lastFailedElement.getId());
            if (card != null) {
                lastFailedElement.colorize(card, context, true);
            }
        }
    }

    public void showElement(ElementUI elementUI) {
        CardView view = map.get(elementUI.getId());
        if (view != null) {
            // Highlights only if a card for that id has already been built. lastFailedElement is
            // recorded only in that case.
            view.setCardBackgroundColor(Color.GREEN);
            lastFailedElement = elementUI;
        }
    }
}
