/*
 * Checked exception family for equation-balancing failures: a base class built from a message or a
 * cause, plus nested subclasses so a caller can catch one specific failure or all of them at once
 * through BalanceException. The subclasses take only a message, and two of them also carry extra
 * state fixed at construction.
 */
package com.bk.advance.chemik.app.balance;

import com.bk.advance.chemik.app.model.Component;

public class BalanceException extends Exception {
    private static final long serialVersionUID = 1L;

    public BalanceException(String msg) {
        super(msg);
    }

    public BalanceException(Throwable cause) {
        super(cause);
    }

    public static class NoResultSymbolException extends BalanceException {

        private static final long serialVersionUID = -93192530333267126L;

        public NoResultSymbolException(String string) {
            super(string);
        }

    }

    /**
     * Carries a boolean, read through isSubstracts, alongside the message.
     */
    public static class NoReagentsException extends BalanceException {

        private static final long serialVersionUID = 6141226180243728928L;
        private boolean substracts;

        public NoReagentsException(String string, boolean substracts) {
            super(string);
            this.substracts = substracts;
        }

        public boolean isSubstracts() {
            return substracts;
        }

    }

    /**
     * Keeps the component that triggered the failure and a boolean flag, both set at construction,
     * so a handler can read which component it was.
     */
    public static class CompoundNotRecognizedException extends BalanceException {

        private static final long serialVersionUID = 3701030390882504974L;
        private boolean substract;
        private Component element;

        public CompoundNotRecognizedException(String string, Component component, boolean substract) {
            super(string);
            this.substract = substract;
            this.element = component;
        }

        public boolean isSubstract() {
            return substract;
        }

        public Component getElement() {
            return element;
        }
    }

    /**
     * This subclass and the next carry only their message, with no extra state.
     */
    public static class NoPlusSymbolException extends BalanceException {

        public NoPlusSymbolException(String string) {
            super(string);
        }

        private static final long serialVersionUID = 361606744945507363L;

    }

    public static class DifferentElementsException extends BalanceException {

        public DifferentElementsException(String string) {
            super(string);
        }

        private static final long serialVersionUID = 3729238748681025888L;

    }
}
