/*
 * Unchecked; catching the auth package's NotFoundException does not catch this one.
 */
package com.zenvotro.passwordless.license.exceptions;

public class NotFoundException extends RuntimeException {

    public NotFoundException(String message) {
        super(message);
    }
}
