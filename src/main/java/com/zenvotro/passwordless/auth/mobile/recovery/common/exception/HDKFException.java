/*
 * Unchecked exception carrying a message and, optionally, the underlying cause, so callers need
 * not declare it.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common.exception;

public class HDKFException extends RuntimeException {
    public HDKFException(String message) {
        super(message);
    }

    public HDKFException(String message, Throwable cause) {
        super(message, cause);
    }
}
