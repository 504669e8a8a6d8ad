/*
 * Unchecked, message only; a distinct type from the recovery package's BadRequestException.
 */
package com.zenvotro.passwordless.license.exceptions;

public class BadRequestException extends RuntimeException {

    public BadRequestException(String message) {
        super(message);
    }
}
