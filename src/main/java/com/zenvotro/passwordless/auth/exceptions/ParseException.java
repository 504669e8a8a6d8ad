/*
 * Unchecked parse failure; the two-argument form keeps the underlying cause for stack traces.
 */
package com.zenvotro.passwordless.auth.exceptions;

public class ParseException extends RuntimeException {
    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
