/*
 * JSON body for the signup endpoint. Lombok @Data generates its getters, setters, equals, hashCode
 * and toString. otp is a primitive int, so it stays 0 if never set.
 */
package com.zenvotro.passwordless.auth.mobile.signup.api;

import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.key.PublicKey;
import com.zenvotro.passwordless.auth.user.PhoneNumber;

import lombok.Data;

@Data
public class SignupRequest {
    private String emailId;
    private PhoneNumber phoneNumber;
    private int otp;
    private String sessionId;
    private PublicKey publicKey;
    private Device device;
    private String app;
}
