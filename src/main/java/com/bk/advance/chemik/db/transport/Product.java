package com.bk.advance.chemik.db.transport;

/**
 * One row of a product set: a compound id or an element id.
 */
public class Product {

    private final boolean isCompound;
    private final int id;

    public Product(boolean isCompound, int id) {
        this.isCompound = isCompound;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return (isCompound ? "compound " : "element ") + id;
    }
}
