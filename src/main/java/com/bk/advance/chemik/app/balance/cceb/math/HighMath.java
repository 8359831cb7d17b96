package com.bk.advance.chemik.app.balance.cceb.math;

public class HighMath {

    /**
     * Brings whole coefficients to their lowest terms: divides them by the greatest common divisor
     * of the non-zero ones, so [4, 2, 4] gives [2, 1, 2]. All zeros come back unchanged.
     */
    public static int[] lcm(int[] values) {
        int gcd = 0;
        for (int value : values) {
            gcd = gcd(gcd, Math.abs(value));
        }
        if (gcd > 1) {
            for (int i = 0; i < values.length; i++) {
                values[i] /= gcd;
            }
        }
        return values;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }
}
