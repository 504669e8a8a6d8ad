/*
 * Lombok generates accessors, equals, hashCode, toString, and constructors whose arguments follow
 * field order: countryCode, then number.
 */
package com.zenvotro.passwordless.auth.user;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A phone number as the user server takes it: {"countryCode", "number"}.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PhoneNumber {
    private String countryCode;
    private String number;
}
