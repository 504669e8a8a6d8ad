/*
 * Renders a JPEG preview of an image file, scaled to 480 pixels wide, and returns its bytes as
 * Base64 text for the metadata record.
 */
package com.zenvotro.file.encryptor.helpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Base64;

import net.coobird.thumbnailator.Thumbnails;

public class ThumbNailerThumbNailGenerator implements ThumbNailGenerator {

  @Override
  public String getThumbNailInBase64(Path filePath) throws IOException {
    ByteArrayOutputStream thumbNailOutputStream = new ByteArrayOutputStream();
    // Height follows the aspect ratio: a 1920x1080 source becomes 480x270.
    Thumbnails.of(filePath.toFile())
        .width(480)
        .keepAspectRatio(true)
        .outputFormat("jpg")
        .toOutputStream(thumbNailOutputStream);
    return Base64.getEncoder().encodeToString(thumbNailOutputStream.toByteArray());
  }
}
