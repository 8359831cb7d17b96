package com.bk.advance.chemik.app;

/**
 * What the formula bar holds, which decides the formula menu: nothing, a single element, a
 * compound or an equation.
 */
public enum MenuState {
    NONE, ELEMENT, COMPOUND, EQUATION
}
