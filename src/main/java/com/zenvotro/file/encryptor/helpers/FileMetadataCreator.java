package com.zenvotro.file.encryptor.helpers;

import com.zenvotro.file.encryptor.pojos.File;
import com.zenvotro.file.encryptor.pojos.FileBlockEncryptionKeys;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Class Creates File Metadata from a File
 *
 * <p>Gets a path to the file, extracts the file, create an entity with additional metadata
 */

public class FileMetadataCreator {

  private final FileMetadataExtractor fileMetadataExtractor;

  public FileMetadataCreator(MimeTypeDetector mimeTypeDetector,
      ThumbNailGenerator thumbNailGenerator) {
    fileMetadataExtractor = new FileMetadataExtractor(mimeTypeDetector, thumbNailGenerator);
  }

  /**
   * Fills in the fields the extractor does not set: id, owner and block keys. A new entry always
   * starts as not favorite and downloaded.
   */
  public File createFileStructure(Path filePath, String fileId, String userId,
      FileBlockEncryptionKeys fileBlockEncryptionKeys)
      throws IOException {
    File fileMetadata = fileMetadataExtractor.extractMetadata(filePath);
    fileMetadata.setId(fileId);
    fileMetadata.setIsFavorite(false);
    fileMetadata.setFileKeys(fileBlockEncryptionKeys);
    fileMetadata.setIsDownloaded(true);
    fileMetadata.setOwnerId(userId);
    return fileMetadata;
  }
}
