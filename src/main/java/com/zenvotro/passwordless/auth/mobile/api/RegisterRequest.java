/*
 * Identifies the user, machine, device type and app whose push token is being registered for
 * notifications.
 */
package com.zenvotro.passwordless.auth.mobile.api;

import com.zenvotro.passwordless.auth.authcommon.DeviceType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Request body for {@code POST} /register */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RegisterRequest {

  private String userId;
  private String machineId;
  private DeviceType deviceType;
  private String appId;

  private String token;
}
