/*
 * Read-only view of a user's names, with the picture supplied as a stream.
 */
package com.zenvotro.passwordless.auth.profile;

import java.io.InputStream;

public interface Profile {
  String firstName();

  String lastName();

  InputStream newPictureStream();
}
