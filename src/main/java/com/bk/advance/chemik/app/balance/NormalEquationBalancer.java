/*
 * Default balancer for charge-free formulas: balanceEquation runs the inherited splitFormula and
 * then balance, in that order, and returns whatever getFormulaElements() holds afterward.
 */
package com.bk.advance.chemik.app.balance;

import java.util.List;

public class NormalEquationBalancer extends EquationBalancer {

    public NormalEquationBalancer(List<Object> formulaElements) {
        super(formulaElements);
    }

    public static EquationBalancer newInstance(List<Object> formulaElements) {
        return new NormalEquationBalancer(formulaElements);
    }

    @Override
    public List<Object> balanceEquation() throws BalanceException {
        splitFormula();
        balance();
        return getFormulaElements();
    }
}
