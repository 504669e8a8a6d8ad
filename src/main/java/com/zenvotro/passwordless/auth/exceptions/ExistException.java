/*
 * Unchecked exception whose constructors pass an optional message and cause straight to
 * RuntimeException, so callers need no throws clause.
 */
package com.zenvotro.passwordless.auth.exceptions;

public class ExistException extends RuntimeException {
    public ExistException() {
    }

    public ExistException(String message) {
        super(message);
    }

    public ExistException(String message, Throwable cause) {
        super(message, cause);
    }
}
