package com.bk.advance.chemik.app.helpers;

public class TextUtil {

    /**
     * Upper-cases the first letter, e.g. "water" becomes "Water". Empty text stays as it is.
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
