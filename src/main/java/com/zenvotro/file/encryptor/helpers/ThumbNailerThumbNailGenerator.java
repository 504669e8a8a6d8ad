package com.zenvotro.file.encryptor.helpers;

import Vd.c_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Base64;

/**
 * Builds the thumbnail entirely in memory, then encodes it with the JDK Base64 encoder.
 */
public class ThumbNailerThumbNailGenerator implements ThumbNailGenerator {

  @Override
  public String getThumbNailInBase64(Path filePath) throws IOException {
    ByteArrayOutputStream thumbNailOutputStream = new ByteArrayOutputStream();
    c_2.l(filePath.toFile())
        .w(480)
        .A(true)
        .I("jpg")
        .f0(thumbNailOutputStream);
    return Base64.getEncoder().encodeToString(thumbNailOutputStream.toByteArray());
  }
}
