package com.bk.advance.chemik.app.balance.cceb.math;

/**
 * The matrix of element counts per component that EquationBalancer solves.
 */
public class Matrix {

    private static final double EPSILON = 1e-9;

    private double[][] values;

    public void setValues(double[][] values) {
        this.values = values;
    }

    public double[][] getValues() {
        return values;
    }

    /**
     * Gauss-Jordan elimination into reduced row echelon form. A column with no non-zero entry at
     * or below the current row is skipped, so nothing is ever divided by zero.
     */
    public void rref() {
        int rows = values.length;
        int columns = rows == 0 ? 0 : values[0].length;
        int row = 0;
        for (int column = 0; column < columns && row < rows; column++) {
            int pivot = row;
            for (int i = row + 1; i < rows; i++) {
                if (Math.abs(values[i][column]) > Math.abs(values[pivot][column])) {
                    pivot = i;
                }
            }
            if (Math.abs(values[pivot][column]) <= EPSILON) {
                continue;
            }
            double[] swap = values[pivot];
            values[pivot] = values[row];
            values[row] = swap;
            double divisor = values[row][column];
            for (int j = 0; j < columns; j++) {
                values[row][j] /= divisor;
            }
            for (int i = 0; i < rows; i++) {
                double factor = values[i][column];
                if (i != row && factor != 0) {
                    for (int j = 0; j < columns; j++) {
                        values[i][j] -= factor * values[row][j];
                    }
                }
            }
            row++;
        }
    }
}
