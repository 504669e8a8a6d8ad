/*
 * Decoded body of a successful account reset, carrying the account's email, phone number and API
 * key.
 */
package com.zenvotro.passwordless.auth.mobile.account;

import com.zenvotro.passwordless.auth.user.PhoneNumber;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResetAccountResponse {

  private String emailId;
  private PhoneNumber phoneNumber;
  private String apiKey;
}
