/*
 * Platform categories a Device reports, with DESKTOP beside specific desktop systems.
 */
package com.zenvotro.passwordless.auth.authcommon;

public enum DeviceType {
  ANDROID,
  IOS,
  MAC,
  LINUX,
  WINDOWS,
  DESKTOP
}
