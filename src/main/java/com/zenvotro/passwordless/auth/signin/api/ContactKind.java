/*
 * Names the two kinds of contact a Contact can carry, phone or email.
 */
package com.zenvotro.passwordless.auth.signin.api;

public enum ContactKind {
  PHONE, EMAIL
}
