/*
 * Carries the user id and product key that requestOTP places in the URL, set either through the
 * two-argument constructor or through setters after the empty one.
 */
package com.zenvotro.user.rest.otp;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Provides SendOTPInput model with essential details for OTP generation request
 */
public class SendOtpInput {
    private String userId;
    private String productKey;

    public SendOtpInput(String userId, String productKey) {
        this.userId = userId;
        this.productKey = productKey;
    }

    public SendOtpInput() {
    }

    /**
     * Pins the JSON key to productKey.
     */
    @JsonProperty("productKey")
    public String getProductKey() {
        return productKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
