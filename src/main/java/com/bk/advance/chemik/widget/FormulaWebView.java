/*
 * Renders formulas as static HTML inside a WebView that accepts no input. init disables
 * JavaScript, image loading, focus, scrolling and touch. The drawComponent overloads wrap a
 * Component's markup in nested divs with a CSS class. The final overload adds the page head, which
 * links stylesheets from the app assets, and loads it with a file asset base URL.
 */
package com.bk.advance.chemik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.Component;

public class FormulaWebView extends WebView {

    public FormulaWebView(Context context) {
        super(context);
        init();
    }

    @SuppressLint("NewApi")
    public FormulaWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    public FormulaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FormulaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Every constructor calls this, so all instances share the same settings.
     */
    private void init() {
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setAppCacheEnabled(true);
        // Network images are blocked and images do not load automatically, so the page shows only
        // text and CSS.
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(false);

        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);

        settings.setSaveFormData(false);

        settings.setJavaScriptEnabled(false);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Software layering applies from API 12 up.
        if (Build.VERSION.SDK_INT > 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Returning false lets the touch pass through the listener. dispatchTouchEvent below also
        // reports every event as unhandled.
        setOnTouchListener((v, event) -> false);
        setClickable(false);
        setLongClickable(false);

        setFocusable(false);
        setFocusableInTouchMode(false);

        setScrollbarFadingEnabled(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Overrides the white background set earlier in init, so the view ends up transparent.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * Returning false for every event means the WebView never consumes touches, so they are left
     * to the surrounding views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //ignore
        return false;
    }

    /**
     * The unit is ignored: the size is truncated to an int and used as the WebView default font
     * size, so 13.7 becomes 13.
     */
    public  void  setTextSize(int unit, float size) {
        Log.e("WEBVIEW", "Text size changed " + size);
        getSettings().setDefaultFontSize((int)size);
    }

    public void setTextSize(float size) {
        setTextSize(0, size);
    }

    public void setTextSizePx(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }




    /**
     * Left-aligned, not in helper mode.
     */
    public  void  drawComponent(Component component) {
        drawComponent(false, component, false);
    }

    /**
     * Centred; the flag is passed on as the helper-mode argument to Component.draw.
     */
    public  void  drawComponent(boolean color,  Component component) {
        drawComponent(color, component, true);
    }

    /**
     * The center flag picks the CSS class center or left for the outer div; the component writes
     * its own markup into the inner div.
     */
    public void drawComponent(boolean isForHelper,  Component component, boolean center) {


        StringBuilder bldr = new StringBuilder();


        bldr.append("<div class='")
            .append(center ? "center" : "left")
            .append("'>")
            .append("<div class='inside'>");

        component.draw(bldr, isForHelper);
        bldr.append("</div></div>");


        drawComponent(isForHelper, bldr);
    }

    /**
     * The caller supplies the outer div's class name directly, instead of choosing between center
     * and left.
     */
    public void drawComponent(boolean isForHelper, Component compound, String left) {
        StringBuilder bldr = new StringBuilder();


        bldr.append("<div class='")
                .append(left)
                .append("'>")
                .append("<div class='inside'>");

        compound.draw(bldr, isForHelper);
        bldr.append("</div></div>");


        drawComponent(isForHelper, bldr);
    }

    /**
     * Skips Component.draw and inserts the formula string as HTML without escaping, so it must
     * already be valid markup.
     */
    public void drawComponentFast(boolean isForHelper, String formula, String left) {

        StringBuilder bldr = new StringBuilder();


        bldr.append("<div class='")
                .append(left)
                .append("'>")
                .append("<div class='inside'>");

        bldr.append(formula);
        bldr.append("</div></div>");


        drawComponent(isForHelper, bldr);
    }

    /**
     * Wraps the body fragment in a page whose head links normalize.css and style.css. No closing
     * body or html tags are appended.
     */
    public void drawComponent(boolean isForHelper, StringBuilder html) {


        StringBuilder builder = new StringBuilder();
        builder.append("<html><head>");
        builder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        builder.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"normalize.css\" />");
        builder.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />");
        builder.append("</head><body>");

        builder.append(html);

        // The asset base URL lets the relative stylesheet links resolve from the app's assets
        // folder.
        loadDataWithBaseURL("file:///android_asset/", builder.toString(), "text/html", "UTF-8", null);
    }
}
