/*
 * Returns a random string, wrapping any failure in an unchecked exception.
 */
package com.zenvotro.passwordless.auth.util;

import settings.RandomStringCallable;

public class RandomString {
  private RandomString() {}

  public static String generate() {
    try {
      return new RandomStringCallable().call();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
