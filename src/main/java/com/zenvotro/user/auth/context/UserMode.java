/*
 * Whether one or several users are supported; AuthConfiguration defaults to MULTIPLE.
 */
package com.zenvotro.user.auth.context;

public enum UserMode {
    SINGLE,
    MULTIPLE
}
