/*
 * Mutable holder for an OTP send request, carrying an email id and a PhoneNumber; either may be
 * null, since nothing here checks them.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import com.zenvotro.passwordless.auth.user.PhoneNumber;
import lombok.Data;

@Data
public class SendOTPRequest {
    private String emailId;
    private PhoneNumber phoneNumber;

    public SendOTPRequest(String emailId, PhoneNumber phoneNumber) {
        this.emailId = emailId;
        this.phoneNumber = phoneNumber;
    }

    public SendOTPRequest() {

    }

    public boolean canEqual(Object o) {
        return o instanceof SendOTPRequest;
    }
}
