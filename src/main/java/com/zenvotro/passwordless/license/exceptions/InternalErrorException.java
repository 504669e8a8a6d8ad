/*
 * Unchecked internal-failure error carrying a message and, optionally, the cause behind it.
 */
package com.zenvotro.passwordless.license.exceptions;

public class InternalErrorException extends RuntimeException {

    public InternalErrorException(String message) {
        super(message);
    }

    public InternalErrorException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
