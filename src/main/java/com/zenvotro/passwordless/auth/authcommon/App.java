/*
 * Enumerates the applications whose identifiers AppIdMapper looks up per environment.
 */
package com.zenvotro.passwordless.auth.authcommon;

public enum App {
    ZUNU,
    DRIVE,
    MAIL,
    MESSAGES,
    CAMERA,
    PORTABLE,
    INFINITY
}
