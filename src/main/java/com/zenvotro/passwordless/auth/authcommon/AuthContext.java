/*
 * Bundles what an authentication flow reads: a block path, the AuthConfig, named service URLs, the
 * AppIdMapper and the app; Lombok generates getters only.
 */
package com.zenvotro.passwordless.auth.authcommon;

import java.nio.file.Path;
import java.util.Map;

import lombok.Getter;

@Getter
public class AuthContext {
  private final Path blockPath;
  private final AuthConfig authConfig;
  private final Map<String, String> urls;
  private final AppIdMapper appIdMapper;
  private final App app;

  public AuthContext(Path blockPath, AuthConfig authConfig, Map<String, String> urls,
      AppIdMapper appIdMapper, App app) {
    this.blockPath = blockPath;
    this.authConfig = authConfig;
    this.urls = urls;
    this.appIdMapper = appIdMapper;
    this.app = app;
  }

  /**
   * Reads the "user-server" key from urls; returns null when the map lacks that key.
   */
  public String userUrl() {
    return urls.get("user-server");
  }
}
