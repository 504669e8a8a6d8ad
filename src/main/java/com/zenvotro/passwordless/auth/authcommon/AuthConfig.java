/*
 * Immutable authentication settings: app, device, locator URL and environment; Lombok @Data
 * generates getters, equals, hashCode and toString.
 */
package com.zenvotro.passwordless.auth.authcommon;

import lombok.Data;

@Data
public class AuthConfig {
  private final App app;
  private final Device device;
  private final String locatorUrl;
  private final Env env;

  public AuthConfig(App app, Device device, String locatorUrl, Env env) {
    this.app = app;
    this.device = device;
    this.locatorUrl = locatorUrl;
    this.env = env;
  }

  /**
   * Lombok's equals calls this, so only AuthConfig instances compare equal.
   */
  public boolean canEqual(Object o) {
    return o instanceof AuthConfig;
  }
}
