/*
 * Renders a formula, a mixed list of Component and OperationElement items, as an HTML fragment and
 * hands it to a FormulaWebView. buildFormula writes two stylesheet links, opens a container and a
 * row div (both tagged 'center' when requested), appends one formula-part div per item followed by
 * a space, then closes both divs. Components write their own inner markup through Component.draw,
 * while operations become a div holding their symbol.
 */
package com.bk.advance.chemik.app;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.OperationElement;
import com.bk.advance.chemik.widget.FormulaWebView;

import java.util.List;

public class FormulaDrawer {
    /**
     * The three-argument form never centers; both draw overloads pass showCharge through to the
     * web view as well.
     */
    public static void draw(List<Object> formulaElements, FormulaWebView webView, boolean showCharge) {
        StringBuilder builder = buildFormula(formulaElements, showCharge, false);
        webView.drawComponent(showCharge, builder);
    }

    public static void draw(List<Object> formulaElements, FormulaWebView webView, boolean showCharge, boolean center) {
        StringBuilder builder = buildFormula(formulaElements, showCharge, center);
        webView.drawComponent(showCharge, builder);
    }

    public static StringBuilder buildFormula(List<Object> formulaElements, boolean showCharge, boolean center) {
        return buildFormula(formulaElements, showCharge, center, new StringBuilder());
    }

    /**
     * Appends to the given builder rather than a fresh one, so any text already in html stays in
     * front of the link tags.
     */
    public static StringBuilder buildFormula(List<Object> formulaElements, boolean showCharge, boolean center, StringBuilder html) {
        html.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />");
        html.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"normalize.css\" />");
        html.append(String.format("<div class='container %s '>", center ? "center" : ""));
        html.append(String.format("<div class='row %s'>", center ? "center" : ""));

        for (Object element : formulaElements) {
            if(element instanceof Component) {
                draw((Component) element, html, showCharge);
            } else {
                // Anything that is not a Component is cast to OperationElement, so an entry of
                // another type throws ClassCastException; an empty list still yields both wrappers
                // around an empty row.
                draw((OperationElement) element, html);
            }
        }

        html.append("</div>");
        html.append("</div>");
        return html;
    }

    public static void draw(Component element, StringBuilder html, boolean showCharge) {
        html.append("<div class='formula-part'>");
        element.draw(html, showCharge);
        html.append("</div>");
        html.append(" ");
    }

    private static void draw(OperationElement element, StringBuilder html) {
        html.append("<div class='formula-part operation center'>");
        html.append("<div class=' operation-symbol'>");
        // The symbol text is appended as-is, without HTML escaping.
        html.append(element.getOperation().getSymbol());
        html.append("</div>");
        html.append("</div>");
        html.append(" ");
    }
}
