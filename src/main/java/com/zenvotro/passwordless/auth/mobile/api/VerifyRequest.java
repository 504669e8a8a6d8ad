/*
 * Request body carrying a session id and a numeric OTP, with Lombok-generated constructors,
 * accessors and toString.
 */
package com.zenvotro.passwordless.auth.mobile.api;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Data
public class VerifyRequest {
    private String sessionId;
    private int otp;
}
