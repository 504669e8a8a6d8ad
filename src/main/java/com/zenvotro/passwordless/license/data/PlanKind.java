/*
 * Whether a plan covers a single user or a family.
 */
package com.zenvotro.passwordless.license.data;

public enum PlanKind {
    INDIVIDUAL,
    FAMILY
}
