/*
 * Unchecked error carrying the OTPStatus that explains why the server rejected a signup OTP; it
 * has no message.
 */
package com.zenvotro.passwordless.auth.mobile.signup.api;

public class OTPException extends RuntimeException{
    private final OTPStatus status;

    public OTPException(OTPStatus status) {
        this.status = status;

    }

    public OTPStatus getStatus() {
        return status;
    }
}
