/*
 * Reasons an OTP can be rejected; SignupClient maps status codes only to INCORRECT and
 * MAX_ATTEMPTS_REACHED.
 */
package com.zenvotro.passwordless.auth.mobile.signup.api;

public enum OTPStatus {
    EXPIRED,
    NOT_FOUND,
    INCORRECT,
    MAX_ATTEMPTS_REACHED;
}
