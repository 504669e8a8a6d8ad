package com.zenvotro.passwordless.auth.profile.api;

import com.zenvotro.passwordless.auth.profile.Profile;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Base64;

public class ServerProfile implements Profile {
  private final ProfileDTO dto;

  public ServerProfile(ProfileDTO dto) {
    this.dto = dto;
  }

  @Override
  public String firstName() {
    return dto.getFirstName();
  }

  @Override
  public String lastName() {
    return dto.getLastName();
  }

  @Override
  public InputStream newPictureStream() {
    // Decodes again on each call, so every stream starts at byte zero; null when there is no
    // picture.
    if (dto.getProfilePicture() == null) {
      return null;
    }
    byte[] bytes = Base64.getDecoder().decode(dto.getProfilePicture());
    return new ByteArrayInputStream(bytes);
  }
}
