/*
 * Unchecked exception for user-mode failures, built from a message with or without a cause.
 */
package com.zenvotro.user.core.usermanager;

public class UserModeException extends RuntimeException {
  public UserModeException(String message) {
    super(message);
  }

  public UserModeException(String message, Throwable cause) {
    super(message, cause);
  }
}
