/*
 * Caller-facing sign-in input; immutable, with Lombok generating the five-argument constructor and
 * the getters that Parser reads. The license may be null.
 */
package com.zenvotro.passwordless.auth.signin.api;

import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.license.data.LicenseData;
import lombok.Data;

@Data
public class SignInRequest {

  private final String userId;
  private final LicenseData license;
  private final Signature signature;

  private final String app;
  private final Device device;
}
