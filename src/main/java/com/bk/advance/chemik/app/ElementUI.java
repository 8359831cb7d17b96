/*
 * Periodic-table cell that adds grid coordinates, a derived cell index, a color code and the last
 * painted background color to ComponentElement. colorize maps the color code to a color resource
 * and paints a CardView through changeColor, which also records the painted value in
 * currentResource. A cell is painted gray instead unless its group is 1 or negative, or the
 * electron-configuration view is on.
 */
package com.bk.advance.chemik.app;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.model.ComponentElement;

import java.io.Serializable;

public class ElementUI extends ComponentElement implements Serializable {
    private static final long serialVersionUID = -764962767143552822L;
    public static final int GRAY = 11;
    /**
     * x and y are the grid coordinates, pos the derived cell index, color one of the code
     * constants here, and currentResource the resolved color int last passed to changeColor (0
     * until then).
     */
    public int x, y, currentResource, pos, color;
    /**
     * Codes read by colorize's switch; any value without a case, including 0, falls to violet.
     */
    public static final int DARK_RED = 1;
	public static final int YELLOW = 2;
	public static final int DARK_BLUE = 3;
	public static final int DARK_LITTLE_BLUE = 4;
    public static final int VIOLET = 5;
    public static final int LIGHT_RED = 6;
    public static final int RED = 7;
    public static final int LIGHT_BLUE = 8;
    public static final int BLUE = 9;
    public static final int LIGHT_LITTLE_BLUE = 10;
    public static final int ELECTRON_COLOR = 12;

    public ElementUI(String symbol, String name, double mass, int id) {
        super(symbol, name, mass, id);
    }

    /**
     * Derives pos from the grid coordinates: x=1, y=1 gives 18+1-1-18 = 0, and x=18, y=2 gives
     * 36+18-1-18 = 35, the last cell of the second row. The shorter constructor leaves x, y, pos
     * and color at 0.
     */
    public ElementUI(String symbol, String name, double mass, int id, int x, int y, int color, int group){
        super(symbol, name, mass, id);
        this.x = x;
        this.y = y;
        // zero-based cell index in the 18-column table grid (x and y start at 1)
        this.pos = 18 * y + x - 1 - 18;
        this.color = color;
        this.group = group;
    }

    public void colorize(CardView colorPlace, Context context, boolean electronConfigurationVisibility) {
        // Colors show only for group 1, any group at or below -1, or when
        // electronConfigurationVisibility is true; a group 2 cell with the flag false is painted
        // gray whatever its color code.
        if((group == 1 || group <= -1) || electronConfigurationVisibility) {
            switch (color) {
                case DARK_RED:
                    changeColor(colorPlace, context.getResources().getColor(R.color.dark_red));
                    break;
                case YELLOW:
                    changeColor(colorPlace, context.getResources().getColor(R.color.yellow));
                    break;
                case DARK_BLUE:
                    changeColor(colorPlace, context.getResources().getColor(R.color.dark_blue));
                    break;
                case DARK_LITTLE_BLUE:
                    changeColor(colorPlace, context.getResources().getColor(R.color.dark_little_blue));
                    break;
                case LIGHT_LITTLE_BLUE:
                    changeColor(colorPlace, context.getResources().getColor(R.color.light_little_blue));
                    break;
                case LIGHT_RED:
                    changeColor(colorPlace, context.getResources().getColor(R.color.light_red));
                    break;
                case RED:
                    changeColor(colorPlace, context.getResources().getColor(R.color.red));
                    break;
                case LIGHT_BLUE:
                    changeColor(colorPlace, context.getResources().getColor(R.color.light_blue));
                    break;
                case BLUE:
                    changeColor(colorPlace, context.getResources().getColor(R.color.blue));
                    break;
                case GRAY:
                    changeColor(colorPlace, context.getResources().getColor(R.color.gray));
                    break;
                case VIOLET:
                    changeColor(colorPlace, context.getResources().getColor(R.color.violet));
                    break;
                // Only this case resolves through ContextCompat; every other case calls
                // Resources.getColor directly.
                case ELECTRON_COLOR:
                    changeColor(colorPlace, ContextCompat.getColor(context,R.color.electron_color));
                    break;
                default:
                    changeColor(colorPlace, context.getResources().getColor(R.color.violet));
                    break;
            }
        } else {
            changeColor(colorPlace, context.getResources().getColor(R.color.gray));
        }
    }

    /**
     * Paints the card and stores the same ARGB value, not a resource id, in currentResource.
     */
    public void changeColor(CardView colorPlace, int color) {
        colorPlace.setCardBackgroundColor(color);
        this.currentResource = color;
    }
}
