/*
 * Mutable record of a signed-in user's id, email, phone, API key and license; Lombok @Data
 * generates accessors, equals and hashCode.
 */
package com.zenvotro.passwordless.auth.authcommon;

import com.zenvotro.passwordless.auth.user.PhoneNumber;
import com.zenvotro.passwordless.license.data.LicenseData;

import lombok.Data;

@Data
public class AuthenticatedUser {
  private String userId;
  private String emailId;
  private PhoneNumber phoneNumber;
  private String apiKey;
  private LicenseData license;

  public boolean canEqual(Object o) {
    return o instanceof AuthenticatedUser;
  }
}
