/*
 * Checked exception that only carries a message about missing substrates.
 */
package com.bk.advance.chemik.exception;

public class SubstractsNotFoundException extends Exception {

    public SubstractsNotFoundException(String message) {
        super(message);
    }
}
