/*
 * Checked exception that only carries a message, for an impossible reaction.
 */
package com.bk.advance.chemik.exception;

public class DefinedNotPossibleReactionException extends Exception {

    public DefinedNotPossibleReactionException(String message) {
        super(message);
    }
}
