/*
 * Immutable pairing of a display name with a Component, both set once and read through getters.
 */
package com.bk.advance.chemik.app;

import com.bk.advance.chemik.app.model.Component;

public class Helper {
    private final String name;
    private final Component compound;

    public Helper(String name, Component compound) {
        this.name = name;
        this.compound = compound;
    }

    public Component getCompound() {
        return compound;
    }

    public String getName() {
        return name;
    }
}
