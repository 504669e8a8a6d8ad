/*
 * Body of the account-reset request: the new public key to register, the app identifier and the
 * device making the request.
 */
package com.zenvotro.passwordless.auth.mobile.account;

import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.key.PublicKey;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResetAccountRequest {

  private PublicKey newPublicKey;
  private String app;
  private Device device;
}
