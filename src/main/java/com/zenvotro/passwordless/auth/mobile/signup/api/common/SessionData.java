/*
 * Mutable holder for one session id; Lombok @Data supplies getters, setters, equals, hashCode and
 * toString.
 */
package com.zenvotro.passwordless.auth.mobile.signup.api.common;

import lombok.Data;

@Data
public class SessionData {
  private String sessionId;

  public SessionData(String sessionId) {
    this.sessionId = sessionId;
  }

  public SessionData() {
  }
}
