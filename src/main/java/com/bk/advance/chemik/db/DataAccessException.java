/*
 * Checked exception for data-layer failures, built from a message, a cause, or both; the paged
 * search in ChemikServiceImpl catches it and returns null.
 */
package com.bk.advance.chemik.db;

public class DataAccessException extends Exception {

    private static final long serialVersionUID = -4736449337770114400L;

    public DataAccessException(String message, Throwable src) {
        super(message, src);
    }

    public DataAccessException(Throwable src) {
        super(src);
    }

    public DataAccessException(String string) {
        super(string);
    }

}
