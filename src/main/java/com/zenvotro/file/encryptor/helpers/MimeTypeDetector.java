/*
 * Supplies a MIME type given only a file name, never the file contents.
 */
package com.zenvotro.file.encryptor.helpers;

public interface MimeTypeDetector {

  String getMimeType(String fileName);

}
