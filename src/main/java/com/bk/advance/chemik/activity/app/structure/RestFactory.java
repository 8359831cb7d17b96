package com.bk.advance.chemik.activity.app.structure;

public class RestFactory {

    /**
     * The structure code of a rest group (legacy_structure.structure) holds its atom count per
     * column as decimal digits: 212 for SO4 in H2SO4 gives [2, 1, 2], that is 2 oxygens bonded to
     * the main atoms, 1 sulfur and 2 more oxygens; 11 for OH gives [1, 1].
     */
    public static int[] getStructureIndexMatrix(int structure) {
        String digits = String.valueOf(structure);
        int[] matrix = new int[digits.length()];
        for (int i = 0; i < matrix.length; i++) {
            matrix[i] = digits.charAt(i) - '0';
        }
        return matrix;
    }
}
