/*
 * Carries a session id and a numeric one-time code; Lombok generates accessors and constructors.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class VerifyRequest {
    private String sessionId;
    private int otp;
}
