/*
 * Lombok data holder pairing a session identifier with a numeric one-time code.
 */
package com.zenvotro.passwordless.auth.profile.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class VerifyOTPRequest {
    private String sessionId;
    private int otp;
}
