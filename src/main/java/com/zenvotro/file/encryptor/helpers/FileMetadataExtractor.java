/*
 * Builds a metadata record for one path from its filesystem attributes and detected MIME type,
 * adding a Base64 thumbnail for image and video types. The MIME detector and thumbnail generator
 * are injected by the caller.
 */
package com.zenvotro.file.encryptor.helpers;

import com.zenvotro.file.encryptor.pojos.File;
import com.zenvotro.util.preconditions.Strings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.Instant;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FilenameUtils;

class FileMetadataExtractor {

  private final MimeTypeDetector mimeTypeDetector;
  private final ThumbNailGenerator thumbNailGenerator;

  public FileMetadataExtractor(MimeTypeDetector mimeTypeDetector,
      ThumbNailGenerator thumbNailGenerator) {
    this.mimeTypeDetector = mimeTypeDetector;
    this.thumbNailGenerator = thumbNailGenerator;
  }

  public File extractMetadata(Path filePath)
      throws IOException {
    BasicFileAttributes basicFileAttributes = Files
        .readAttributes(filePath, BasicFileAttributes.class);
    // Links and special entries are rejected; directories pass this check.
    if (basicFileAttributes.isSymbolicLink() || basicFileAttributes.isOther()) {
      throw new IOException("Not a file or Directory");
    }
    File fileMetadata = new File();
    // Access and modification times become the current epoch second rather than the file's own;
    // creation time is truncated to whole seconds.
    fileMetadata.setLastAccessed(Instant.now().getEpochSecond());
    fileMetadata.setLastModified(Instant.now().getEpochSecond());
    fileMetadata.setCreatedOn(basicFileAttributes.creationTime().to(TimeUnit.SECONDS));
    // For /tmp/report.final.pdf, Name is report.final and Extension becomes .pdf; with no
    // extension, Extension stays null.
    String fileName = FilenameUtils.getName(filePath.toString());
    fileMetadata.setName(FilenameUtils.removeExtension(fileName));
    String fileExtension = FilenameUtils.getExtension(filePath.toString());
    if (!Strings.isNullOrEmpty(fileExtension)) {
      fileMetadata.setExtension("." + fileExtension);
    }
    fileMetadata.setFileSize(basicFileAttributes.size());
    String mimeType = mimeTypeDetector.getMimeType(fileName);
    fileMetadata.setMimeType(mimeType);
    // Substring match, so image/png or video/mp4 gets a thumbnail; a null MIME type throws
    // NullPointerException here.
    if(mimeType.contains("image") || mimeType.contains("video")) {
      String thumbNailBytes = thumbNailGenerator.getThumbNailInBase64(filePath);
      fileMetadata.setThumbNailBytes(thumbNailBytes);
    }
    return fileMetadata;
  }

}
