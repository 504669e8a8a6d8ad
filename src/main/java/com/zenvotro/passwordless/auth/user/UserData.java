/*
 * Lombok generates getters, setters, equals, hashCode, toString and both constructors for these
 * six fields.
 */
package com.zenvotro.passwordless.auth.user;

import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.license.data.LicenseData;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserData {
  private String userId;
  private String email;
  private PhoneNumber phoneNumber;
  private UserKeys userKeys;
  private LicenseData license;
  private String apiKey;

  /**
   * Lombok's generated equals consults this method, so any UserData instance, subclasses included,
   * counts as comparable.
   */
  public boolean canEqual(Object o) {
    return o instanceof UserData;
  }
}
