/*
 * Terms a license is held under: trial, grace period, or paid.
 */
package com.zenvotro.passwordless.license.data;

public enum PolicyKind {
    TRIAL,
    GRACE,
    PAID
}
