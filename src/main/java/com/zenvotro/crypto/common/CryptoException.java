/*
 * Unchecked exception that the RSA wrappers throw, carrying a message and, optionally, the cause.
 */
package com.zenvotro.crypto.common;

public class CryptoException extends RuntimeException {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable e) {
        super(message, e);
    }
}
