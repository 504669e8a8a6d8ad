/*
 * JSON body posted to /exchange/token, pairing a push token with the app it belongs to.
 */
package com.zenvotro.passwordless.auth.mobile.api;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RegisterTokenRequest {

  private String pushToken;
  private String app;
}
