/*
 * Bundles a session id, numeric OTP and contact; Lombok generates accessors, equality and both
 * constructors.
 */
package com.zenvotro.passwordless.auth.mobile.contact.common;

import com.zenvotro.passwordless.auth.authcommon.Contact;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateUserRequest {
    private String sessionId;
    private int otp;
    private Contact contact;
}
