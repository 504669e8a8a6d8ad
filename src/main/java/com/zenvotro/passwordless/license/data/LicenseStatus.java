/*
 * The two lifecycle states a license record can report.
 */
package com.zenvotro.passwordless.license.data;

public enum LicenseStatus {
    ACTIVE,
    EXPIRED
}
