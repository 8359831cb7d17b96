/*
 * Mass and amount units, each with a divider giving how many of that unit make one gram (mg 1000,
 * kg 0.001), and 1 or 1000 for the mole units. convertGramsTo and convertToGrams are inverses:
 * mass units scale by the divider alone, while mole units also go through the component's
 * getMolecularMassWithoutQuantity().
 */
package com.bk.advance.chemik.app;

import com.bk.advance.chemik.app.model.Component;

public enum Unit {
    GRAMS("g", 1),
    MILIGRAMS("mg", 1000),
    KILOGRAMS("kg", 0.001),
    MOLES("mol", 1),
    MILI_MOLES("mmol", 1000);

    private final String symbol;

    Unit(String symbol, double divider) {
        this.symbol = symbol;
        this.divider = divider;
    }

    private double divider;

    /**
     * For a component whose mass is 18: 36 g gives 36/18/1 = 2 mol or 36/18*1000 = 2000 mmol, and
     * 2 g gives 2*0.001 = 0.002 kg. A zero component mass yields Infinity or NaN rather than an
     * exception.
     */
    public static double convertGramsTo(Unit gotUnit, Component formulaPart, double mass) {
        double weight = 0;
        switch (gotUnit) {
            case MOLES:
                weight = mass / formulaPart.getMolecularMassWithoutQuantity() / gotUnit.divider;
                break;
            case MILI_MOLES:
                weight = mass / formulaPart.getMolecularMassWithoutQuantity() * gotUnit.divider;
                break;
            default:
                weight = mass * gotUnit.divider;
        }

        return weight;
    }

    /**
     * Reverse path: 2 mol of the same component is 18*2*1 = 36 g, and 500 mg is 500/1000 = 0.5 g.
     */
    public static double convertToGrams(Unit gotUnit, Component formulaPart, double mass) {
        double weight = 0;
        switch (gotUnit) {
            case MOLES:
                weight = formulaPart.getMolecularMassWithoutQuantity() * mass * gotUnit.divider;
                break;
            case MILI_MOLES:
                weight = formulaPart.getMolecularMassWithoutQuantity() * mass / gotUnit.divider;
                break;
            default:
                weight = mass / gotUnit.divider;
        }

        return weight;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return getSymbol();
    }
}
