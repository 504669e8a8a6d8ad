/*
 * JSON body for the profile endpoints; profilePicture holds the picture as Base64 text.
 */
package com.zenvotro.passwordless.auth.profile.api;

import lombok.Data;

@Data
public class ProfileDTO {
  private String firstName;
  private String lastName;
  private String profilePicture;
}
