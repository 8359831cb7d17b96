/*
 * Works out the pixel size of one cell in a 9-row by 18-column grid, so the grid fits the screen
 * alongside an info bar. The row size comes from the screen's shorter side minus the bar. It is
 * then capped so that 18 cells still fit along the longer side.
 */
package com.bk.advance.chemik.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class GridSizeHelper {
    public static final int GRID_ROWS = 9;
    public static final int GRID_COLUMNS = 18;
    private final Context context;

    public GridSizeHelper(Context context) {
        this.context = context;
    }

    /**
     * Example: 1080×1920 with a bar of 180 gives 900/9 = 100, and 100×18 = 1800 fits within 1920.
     * 1080×1600 with no bar gives 120, but 2160 > 1600, so the result becomes 1600/18 = 88.
     */
    public int getGridRowSize(DisplayMetrics displayMetrics, double selectedInfoBarHeight) {
        int width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Converting to int truncates any fraction of the bar height, and integer division then
        // rounds down.
        int height = (int) (width - selectedInfoBarHeight);
        int rowSize = height / GRID_ROWS;
        final int maxWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        if (rowSize * GRID_COLUMNS > maxWidth)
            rowSize = maxWidth / GRID_COLUMNS;
        return rowSize;
    }
}
