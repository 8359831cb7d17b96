/*
 * Array helper that joins arrays.
 */
package com.bk.advance.chemik.game;

import java.util.Arrays;

public class GameUtils {

    /**
     * Joins the arrays in order into a new one.
     */
    @SafeVarargs
    public static <T> T[] concatAll(T[] first, T[]... rest) {
        int length = first.length;
        for (T[] array : rest) {
            length += array.length;
        }
        // copyOf sizes the result to the total and keeps the first array's runtime type. Each
        // further array lands at the running offset: lengths 2 and 3 fill slots 0-1, then 2-4.
        T[] result = Arrays.copyOf(first, length);
        int offset = first.length;
        for (T[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
