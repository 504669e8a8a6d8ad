/*
 * Unchecked exception carrying a message and, optionally, the underlying cause, so callers need
 * not declare it.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common.exception;

public class RecoveryException extends RuntimeException {
    public RecoveryException(String message) {
        super(message);
    }

    public RecoveryException(String message, Throwable cause) {
        super(message, cause);
    }
}
