/*
 * Connectivity states. The checker shown only yields CONNECTED or DISCONNECTED.
 */
package com.zenvotro.user.internet;

public enum InternetStatus
{
    CONNECTED, DISCONNECTED, UNSTABLE
}
