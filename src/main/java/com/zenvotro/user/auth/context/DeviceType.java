/*
 * Platform a client runs on, set through AuthConfiguration.setDeviceType.
 */
package com.zenvotro.user.auth.context;

public enum DeviceType {
    ANDROID,
    IOS,
    DESKTOP
}
