/*
 * Mutable holder for one email address; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.zenvotro.passwordless.auth.mobile.signup.api.common;

import lombok.Data;

@Data
public class EmailInput {
  private String emailId;

  public EmailInput(String emailId) {
    this.emailId = emailId;
  }

  public EmailInput() {

  }
}
