/*
 * JSON reply of the signup-method lookup: whether the user exists and how they signed up.
 */
package com.zenvotro.passwordless.auth.mobile.migration;

import lombok.Data;

@Data
public class UserEntry {

    private boolean isPresent;
    private UserType signUpMethod;
}
