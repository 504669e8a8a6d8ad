/*
 * Resolves an application identifier for an App from one of two static tables, chosen by the Env
 * fixed at construction.
 */
package com.zenvotro.passwordless.auth.authcommon;

import java.util.HashMap;
import java.util.Map;

public class AppIdMapper {
  /**
   * Development table; PORTABLE has no entry, so its lookup returns null.
   */
  private static Map<App, String> dev = new HashMap<>();
  private static Map<App, String> prod;

  static {
    dev.put(App.ZUNU, "DEV_APP_ID_ZUNU");
    dev.put(App.MAIL, "DEV_APP_ID_MAIL");
    dev.put(App.DRIVE, "DEV_APP_ID_DRIVE");
    dev.put(App.CAMERA, "DEV_APP_ID_CAMERA");
    dev.put(App.MESSAGES, "DEV_APP_ID_MESSAGES");
    dev.put(App.INFINITY, "DEV_APP_ID_INFINITY");

  }

  static {
    // Production table; ZUNU and PORTABLE have no entry, so their lookups return null.
    prod = new HashMap<>();
    prod.put(App.MAIL, "emlyb2htYWlsLTA3REJDN0VGQzQ0Qwo=");
    prod.put(App.DRIVE, "emlyb2hzdG9yZS1DRkI4MkEyMDA3MjUK");
    prod.put(App.CAMERA, "enVudWNhbWVyYS1DRkI4MkE1NDc5NzI1");
    prod.put(App.MESSAGES, "emlyb2htZXNzYWdlLTA3REJDN0RFQzQ0Qw==");
    prod.put(App.INFINITY, "enVudWluZmluaXR5");
  }

  private final Env env;
  private final App app;


  public AppIdMapper(Env env, App app) {
    this.env = env;
    this.app = app;
  }

  public String getAppId() {
    // Any env other than DEVELOPMENT reads the production table; a null env throws
    // NullPointerException here.
    if (env.equals(Env.DEVELOPMENT)) {
      return dev.get(app);
    } else {
      return prod.get(app);
    }
  }
}
