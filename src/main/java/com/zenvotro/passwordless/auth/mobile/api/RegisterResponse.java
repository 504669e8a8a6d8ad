/*
 * Decoded reply of the token-exchange registration, holding the address returned by the server.
 */
package com.zenvotro.passwordless.auth.mobile.api;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RegisterResponse {

  private String address;
}
