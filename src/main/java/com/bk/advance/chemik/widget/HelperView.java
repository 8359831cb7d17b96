/*
 * Shows one helper compound as a card with its formula, drawn by a FormulaWebView, and its name.
 * The card is sized from the grid cell and the formula's text size is scaled by screen width. init
 * inflates and fills the layout once. setActive redraws the formula and recolours the name for the
 * active or inactive state. Clicks are routed to the inner card, so a listener set on this view
 * fires when the card or the formula is touched.
 */
package com.bk.advance.chemik.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.Helper;

public class HelperView extends LinearLayout {


    private final Helper component;
    private final int gridChildSize;

    private View helperView;
    private FormulaWebView helperFormula;
    private TextView helperName;
    private View card;
    private int screenWidth;

    public HelperView(Context context, final Helper cmp, final int gridChildSize, int screenWidth) {
        super(context);
        this.component = cmp;
        this.gridChildSize = gridChildSize;
        this.screenWidth = screenWidth;
        init();
    }

    private void init() {
        // Passing this as the parent attaches the layout to this view, so helperView is this
        // LinearLayout, not the card.
        helperView =  LayoutInflater.from(getContext()).inflate(R.layout.helper_view, this);
        card = helperView.findViewById(R.id.helper_view_card);
        helperFormula = (FormulaWebView) helperView.findViewById(R.id.helper_view_compound_formula);
        // Sets the fixed-pitch default size; the proportional default size is set separately by
        // setTextSize near the end of init.
        helperFormula.getSettings().setDefaultFixedFontSize(prepareHelperFormulaTextSize());
        helperName = (TextView) helperView.findViewById(R.id.helper_view_compound_name);
        helperFormula.setBackgroundColor(Color.TRANSPARENT);
        helperFormula.drawComponent(false, component.getCompound());
        helperName.setText(component.getName());
        helperName.setMaxWidth((int)(gridChildSize * 3.5));
        // With a 100 px cell the helper is 350 × 300 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(gridChildSize * 3.5), gridChildSize * 3);
        helperView.setLayoutParams(layoutParams);
        setLayoutParams(layoutParams);
        float textSize = 14.f;

        // Under 800 px the base is 8; from 800 up to 959 px it is 11; from 960 px up it stays 14.
        // Long compounds are scaled down in the first two cases only.
        if (isTinyScreen()) {
            textSize = 8.f;
            // On tiny screens the name is also shrunk to 70% of its current pixel size.
            helperName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(helperName.getTextSize() * 0.7));

            textSize = decreaseConditionally(textSize);
        } else if(isMediumSceen()) {
            textSize = 11.f;

           textSize = decreaseConditionally(textSize);

        }
        helperFormula.setTextSize(textSize);
        // The WebView would otherwise swallow taps, so each touch event, whatever its kind, is
        // forwarded as a card click.
        helperFormula.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                performClick();
                return true;
            }
        });
    }

    /**
     * Scales to 80% when the compound length is over 4. For example, 11 becomes 8.8, which
     * setTextSize truncates to 8.
     */
    public float decreaseConditionally(float textSize) {
        if (component.getCompound().getCompoundLenght() > 4) {
            textSize = (float)(textSize * 0.8);
        }
        return textSize;
    }

    /**
     * Called only after isTinyScreen has returned false, so in practice this covers widths from
     * 800 to 959 px.
     */
    private boolean isMediumSceen() {
        return screenWidth < 960;
    }

    /**
     * Redraws the formula with the helper flag set to match the state, so the markup changes along
     * with the name colour.
     */
    public void setActive(boolean active) {
        if (active) {
            activate();
            helperFormula.drawComponent(true, component.getCompound());
        } else {
            deactivate();
            helperFormula.drawComponent(false, component.getCompound());
        }
    }

    private void deactivate() {
        helperName.setTextColor(Color.BLACK);
    }

    private void activate() {
        helperName.setTextColor(getResources().getColor(R.color.green));
    }

    private int prepareHelperFormulaTextSize() {
        return isTinyScreen() ? getSizeForSmallDevice() : 14;
    }

    private boolean isTinyScreen() {
        return screenWidth < 800;
    }

    /**
     * Compounds longer than 3 get 8; shorter ones get 11. Note that decreaseConditionally uses a
     * threshold of 4.
     */
    private int getSizeForSmallDevice() {
        return component.getCompound().getCompoundLenght() > 3 ? 8 : 11;
    }

    /**
     * Attaches the listener to the inner card rather than to this view, so performClick and the
     * formula's touch handler reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        card.setOnClickListener(l);
    }

    @Override
    public  boolean performClick() {

        return card.performClick();
    }
}
