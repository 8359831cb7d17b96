/*
 * Checked exception that only carries a validation message.
 */
package com.bk.advance.chemik.exception;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
