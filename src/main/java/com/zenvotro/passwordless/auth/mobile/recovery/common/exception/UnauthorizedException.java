/*
 * Unchecked exception; Recoverer throws it when the recovery file's encrypted user id does not
 * match the expected one.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common.exception;

public class UnauthorizedException extends RuntimeException {
    public UnauthorizedException(String message) {
        super(message);
    }

    public UnauthorizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
