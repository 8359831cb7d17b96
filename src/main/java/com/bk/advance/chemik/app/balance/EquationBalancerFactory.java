/*
 * Picks the balancer for a formula: ionic when any Component in the list carries a nonzero
 * electric charge, otherwise normal.
 */
package com.bk.advance.chemik.app.balance;

import com.bk.advance.chemik.app.model.Component;

import java.util.List;

public class EquationBalancerFactory {
    public static EquationBalancer newInstance(List<Object> formulaElements) {
        return isIonFormula(formulaElements)
            ? new IonicEquationBalancer(formulaElements)
            : new NormalEquationBalancer(formulaElements);
    }

    /**
     * Non-Component entries are skipped; an empty list, or one of only neutral components, returns
     * false.
     */
    private static boolean isIonFormula(List<Object> formulaElements) {
        for(Object object : formulaElements) {
            if(object instanceof Component) {
                Component component = (Component) object;
                if(component.getElectricCharge() != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
