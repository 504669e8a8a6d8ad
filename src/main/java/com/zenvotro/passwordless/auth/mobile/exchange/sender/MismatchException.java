/*
 * Unchecked exception for when a scanned QR code names a different user.
 */
package com.zenvotro.passwordless.auth.mobile.exchange.sender;

public class MismatchException extends RuntimeException{
    public MismatchException(String message) {
        super(message);
    }
}
