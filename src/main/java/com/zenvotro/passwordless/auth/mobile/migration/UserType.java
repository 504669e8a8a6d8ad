/*
 * Sign-up methods a migration lookup can report for a user.
 */
package com.zenvotro.passwordless.auth.mobile.migration;

public enum UserType {

    PASSWORD_LESS,
    PASSWORD_BASED
}
