/*
 * Unchecked error raised by operations that the local, offline implementations refuse, such as
 * signup.
 */
package com.zenvotro.user.local;

public class OfflineModeException extends RuntimeException {
    public OfflineModeException() {
        super("The user is in offline mode");
    }
}
