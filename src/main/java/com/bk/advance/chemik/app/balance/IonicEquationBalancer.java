/*
 * Balancer for formulas containing charged components. balanceEquation runs the inherited
 * splitFormula and balance in that order and returns getFormulaElements(). Alongside that, it can
 * flatten each side's components into per-element valence records and pair records of the same
 * element across sides to find an oxidant and a reductor.
 */
package com.bk.advance.chemik.app.balance;

import com.bk.advance.chemik.app.model.Component;
import com.bk.advance.chemik.app.model.ComponentElement;

import java.util.ArrayList;
import java.util.List;

public class IonicEquationBalancer extends EquationBalancer {
    private Oxidant oxidant;
    private Oxidant reductor;
    /**
     * Per-element records for each side, built by countElementsValence; findOxidiantandReductor
     * needs both set before it runs, or it throws NullPointerException.
     */
    private List<ElementValence> leftValence;
    private List<ElementValence> rightValence;

    public IonicEquationBalancer(List<Object> formulaElements) {
        super(formulaElements);
    }

    @Override
    public List<Object> balanceEquation() throws BalanceException {
        splitFormula();
        balance();
        return getFormulaElements();
    }

    /**
     * Compares every left record with every right record of the same element id: a valence that
     * drops from left to right records an oxidant, one that rises records a reductor, and an equal
     * one records nothing. For example, valence 7 on the left and 2 on the right makes that
     * element the oxidant. A later match replaces an earlier one, and when neither is found the
     * call ends with a RuntimeException, not a BalanceException.
     */
    private void findOxidiantandReductor() {
        for(ElementValence left: leftValence) {
            for(ElementValence right: rightValence) {
                if(left.element.getId() == right.element.getId()) {
                    if(left.element.getValence() > right.element.getValence()) {
                        System.out.println(String.format("Oxidant found: its %s", left.element.getSymbol()));
                        this.oxidant = new Oxidant(left.element, right.element, left.parent, right.parent);
                    } else if(left.element.getValence() < right.element.getValence()) {
                        System.out.println(String.format("Reductor found: its %s", left.element.getSymbol()));
                        this.reductor = new Oxidant(left.element, right.element, left.parent, right.parent);
                    }
                }
            }
        }
        if(oxidant == null && reductor == null) {
            throw new RuntimeException("No reductor or oxidant in ionic reaction");
        }
    }

    private void balanceOxidantAndReductor() {

    }

    /**
     * Snapshot of one element's valence together with the component that holds it.
     */
    private class ElementValence {
        private final int valence;
        private final ComponentElement element;
        private final Component parent;

        public ElementValence(ComponentElement element, int valence, Component parent) {
            this.element = element;
            this.valence = valence;
            this.parent = parent;
        }
    }

    /**
     * Produces one record per entry of each component's getComponentElements(), in list order,
     * tagged with that component as parent.
     */
    private List<ElementValence> countElementsValence(List<Component> leftSymbolList) {
        List<ElementValence> result = new ArrayList<>();
        for(Component component: leftSymbolList) {
            for(ComponentElement element: component.getComponentElements()) {
                result.add(new ElementValence(element, element.getValence(), component));
            }
        }
        return result;
    }

    /**
     * Pairs one element as it appears on the left and on the right, with the components containing
     * it; the same type serves for both the oxidant and the reductor.
     */
    private class Oxidant {
        private final ComponentElement left;
        private final ComponentElement right;
        private final Component leftParent;
        private final Component rightParent;

        public Oxidant(ComponentElement left, ComponentElement right, Component leftParent, Component rightParent) {
            this.left = left;
            this.right = right;
            this.leftParent = leftParent;
            this.rightParent = rightParent;
        }
    }
}
