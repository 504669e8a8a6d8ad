/*
 * Turns a local Profile into a ProfileDTO and sends it through ProfileClient.upsert. parse copies
 * both names and reads the whole picture stream into Base64 text. It leaves profilePicture null
 * when newPictureStream returns null.
 */
package com.zenvotro.passwordless.auth.profile.api;

import com.zenvotro.passwordless.auth.profile.Profile;
import com.zenvotro.util.streams.Streams;

import java.io.InputStream;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

public class ServerProfileUpdater {
  private final String token;
  private final String baseURL;

  public ServerProfileUpdater(String token, String baseURL) {
    this.token = token;
    this.baseURL = baseURL;
  }

  private ProfileDTO parse(Profile localProfile) {
    try {
      ProfileDTO profileDTO = new ProfileDTO();
      String firstName = localProfile.firstName();
      profileDTO.setFirstName(firstName);
      String lastName = localProfile.lastName();
      profileDTO.setLastName(lastName);

      // try-with-resources closes the stream after reading and accepts a null resource, which is
      // why the null check can sit inside the block.
      try (InputStream pictureStream = localProfile.newPictureStream()) {
        if (pictureStream != null) {
          byte[] bytes = Streams.toByteArray(pictureStream);
          String encodedPicture = Base64.getEncoder().encodeToString(bytes);
          profileDTO.setProfilePicture(encodedPicture);
        }
      }

      return profileDTO;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public CompletableFuture<Void> update(Profile localProfile) {
    // parse runs on the caller's thread before any request is sent.
    ProfileDTO profileDTO = parse(localProfile);
    return new ProfileClient(baseURL, token).upsert(profileDTO);
  }
}
