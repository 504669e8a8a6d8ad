/*
 * Unchecked exception for signature failures, constructible with no detail, with a message, or
 * with a message and cause.
 */
package com.zenvotro.passwordless.auth.signin.api;

public class SignatureException extends RuntimeException {

  public SignatureException() {}

  public SignatureException(String message) {
    super(message);
  }

  public SignatureException(String message, Throwable cause) {
    super(message, cause);
  }
}
