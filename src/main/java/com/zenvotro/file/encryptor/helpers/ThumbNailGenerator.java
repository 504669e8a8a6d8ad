/*
 * Produces a Base64-encoded preview image for the file at a path.
 */
package com.zenvotro.file.encryptor.helpers;

import java.io.IOException;
import java.nio.file.Path;

public interface ThumbNailGenerator {

  String getThumbNailInBase64(Path filePath) throws IOException;
}
