/*
 * Unchecked not-found error; the no-argument form leaves the message null.
 */
package com.zenvotro.passwordless.auth.exceptions;

public class NotFoundException extends RuntimeException {
    public NotFoundException() {
    }

    public NotFoundException(String message) {
        super(message);
    }
}
