package com.bk.advance.chemik.app.processing;

import java.util.Arrays;

/**
 * Turns a typed formula or a checksum into the symbol_query key of the database: the letters of
 * its element symbols, lower-cased and sorted.
 */
public class TextProcessor {

    /**
     * Keeps the letters only: "H2O" gives "ho", "Ca(OH)2" gives "acho".
     */
    public String proces(String text) {
        return sortLetters(text.toLowerCase().replaceAll("[^a-z]", ""));
    }

    /**
     * Maps each element id of a checksum to its symbol: "1,8,16," gives "hos".
     */
    public String processChecksum(String checksum) {
        StringBuilder symbols = new StringBuilder();
        for (String id : checksum.split(",")) {
            if (!id.isEmpty()) {
                symbols.append(ElementMapping.reversedMapping.get(id));
            }
        }
        return sortLetters(symbols.toString());
    }

    private static String sortLetters(String text) {
        char[] letters = text.toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }
}
