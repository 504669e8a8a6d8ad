/*
 * Application kinds a configuration can declare via AuthConfiguration.setAppType.
 */
package com.zenvotro.user.auth.context;

/**
 * Supported application types.
 */
public enum AppType {
    ZUNU,
    DRIVE,
    MAIL,
    MESSAGES,
    CAMERA,
    PORTABLE,
    VOICE,
    PASSWORD
}
