/*
 * Whether a context is authenticated online or offline; AuthContextImpl always reports ONLINE.
 */
package com.zenvotro.user.auth.context;

public enum AuthMode {
    ONLINE,
    OFFLINE
}
