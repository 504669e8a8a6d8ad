/*
 * Checked exception carrying a message only; callers must declare or catch it.
 */
package com.zenvotro.securestringclient.exception;

public class SecureStringException extends Exception {
    public SecureStringException(String message) {
        super(message);
    }
}
