/*
 * Checked, so any method that throws it must declare or catch it.
 */
package com.zenvotro.securestringclient.exception;

/**
 * Thrown when the library's licence or expiry check refuses a call.
 */
public class LicenseException extends Exception {
    public LicenseException(String message) {
        super(message);
    }
}
