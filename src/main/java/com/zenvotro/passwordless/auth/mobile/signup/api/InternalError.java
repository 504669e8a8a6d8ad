/*
 * Unchecked error for unexpected server replies. Within this package its name shadows
 * java.lang.InternalError.
 */
package com.zenvotro.passwordless.auth.mobile.signup.api;

public class InternalError extends RuntimeException{
    public InternalError() {
    }

    public InternalError(String message) {
        super(message);
    }

    public InternalError(String message, Throwable cause) {
        super(message, cause);
    }
}
