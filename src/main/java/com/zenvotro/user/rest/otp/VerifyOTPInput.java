/*
 * Request bean written out through its getters; otp is an int, so it is 0 until set and is sent as
 * a JSON number.
 */
package com.zenvotro.user.rest.otp;

/**
 * Body of the OTP verify request: {"email", "otp"}.
 */
public class VerifyOTPInput {

    private String email;
    private int otp;

    public String getEmail() {
        return email;
    }

    public int getOtp() {
        return otp;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }
}
