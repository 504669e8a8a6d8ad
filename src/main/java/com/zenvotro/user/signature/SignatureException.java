/*
 * Unchecked exception raised by the signing helpers, so callers and async lambdas need no throws
 * clauses.
 */
package com.zenvotro.user.signature;

public class SignatureException extends RuntimeException {
    public SignatureException(String message) {
        super(message);
    }

    public SignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
