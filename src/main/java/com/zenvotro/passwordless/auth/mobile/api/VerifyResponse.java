/*
 * Response holding a user id and token, with Lombok-generated constructors, accessors, equality
 * and toString.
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
public class VerifyResponse {
    private String userId;
    private String token;
}
