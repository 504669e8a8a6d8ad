/*
 * Unchecked, message only; unrelated to the license package's BadRequestException.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common.exception;

public class BadRequestException extends RuntimeException {
    public BadRequestException(String message) {
        super(message);
    }
}
