/*
 * Builds one square cell of the element grid by inflating a card layout sized from gridChildSize.
 * setElement does all the setup: it derives the text sizes, inflates the layout, fills in the
 * symbol and the number, and trims the card on narrow grids. After setup, checkIfSelected and
 * colorize recolour the card through the ElementUI.
 */
package com.bk.advance.chemik.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.util.GridSizeHelper;

public class ElementView extends LinearLayout {


    /**
     * Side length in pixels of one grid cell; every size, margin and padding below is a fraction
     * of it.
     */
    private final int gridChildSize;
    private float biggerText;
    private float smallerText;
    private final AbsListView.LayoutParams params;
    private View root;
    private ElementUI element;
    /**
     * Null until setElement runs, so colorize and checkIfSelected must not be called before it.
     */
    public CardView cardView;


    public ElementView(int gridChildSize, Context context) {
        super(context);
        this.gridChildSize = gridChildSize;
        params = new AbsListView.LayoutParams(gridChildSize, gridChildSize);
    }

    /**
     * Must be called once per view. Each call inflates and adds another copy of the layout, and
     * the text sizes have to be computed before the setup methods read them.
     */
    public void setElement(ElementUI element) {
        this.element = element;
        calculateTextSizes();
        setLayoutParams(params);
        root = LayoutInflater.from(getContext()).inflate(R.layout.element_ui, null);
        cardView = (CardView) root.findViewById(R.id.element_ui_inside);
        setupMainText(element);
        setupAtomic(element);
        adjustToSmallDevices();
        addView(root);
    }

    /**
     * Applies when the whole row is under 480 px wide. Padding is 5% of the cell, so an 80 px cell
     * gets 4 px on each side, and card elevation is removed.
     */
    private void adjustToSmallDevices() {
        if (gridChildSize * GridSizeHelper.GRID_COLUMNS < 480) {
            int padding = (int) (gridChildSize * 0.05F);
            setPadding(padding, padding, padding, padding);
            cardView.setCardElevation(0);
            cardView.setUseCompatPadding(true);
            cardView.setContentPadding(0,0,0,0);
            cardView.setMaxCardElevation(0);
            // setElevation exists only from API 21 on, hence the version check.
            if (Build.VERSION.SDK_INT > 20)
              cardView.setElevation(0);
        }
    }

    public void colorize(boolean metals) {
        element.colorize(cardView, getContext(), metals);
    }

    private void setupAtomic(ElementUI element) {
        TextView atomic = (TextView) root.findViewById(R.id.element_ui_element_atomic_mass);
        atomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerText);
        // The number shown is the element id, although the view id refers to atomic mass.
        atomic.setText(String.valueOf(element.getId()));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) atomic.getLayoutParams();
        params.topMargin = 0;
        params.rightMargin = (int) (0.05 * gridChildSize);
        atomic.setLayoutParams(params);
    }

    private void setupMainText(ElementUI element) {
        TextView text = (TextView) root.findViewById(R.id.element_ui_element_symbol);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, biggerText);
        text.setText(element.getSymbol());
        text.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
        params.bottomMargin = (int)(gridChildSize * 0.05);
        params.leftMargin = (int)(gridChildSize * 0.05);
        text.setLayoutParams(params);
    }

    /**
     * For an 80 px cell the symbol is 32 px and the small number is 20 px, because 80 × 2.5 / 10 =
     * 20.
     */
    private void calculateTextSizes() {
        biggerText = gridChildSize * 0.4F;
        smallerText = (gridChildSize * 2.5F) / 10.f;
    }


    /**
     * Paints the card green when its id matches the selected one; any other cell falls back to its
     * normal colouring.
     */
    public void checkIfSelected(int idElement, boolean playForMetals) {
        if (idElement == element.getId()) {
            element.changeColor(cardView, getContext().getResources().getColor(R.color.green));
        } else
            colorize(playForMetals);
    }
}
