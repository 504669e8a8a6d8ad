/*
 * Holds a user id and a token; Lombok generates accessors, equals, hashCode and both constructors.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class VerifyResponse {
    private String userId;
    private String token;
}
