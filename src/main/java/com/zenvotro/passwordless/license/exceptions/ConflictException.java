/*
 * Unchecked conflict error carrying a message and, optionally, the cause behind it.
 */
package com.zenvotro.passwordless.license.exceptions;

public class ConflictException extends RuntimeException {

    public ConflictException(String message) {
        super(message);
    }

    public ConflictException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
