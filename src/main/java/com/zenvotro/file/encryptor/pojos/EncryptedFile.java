package com.zenvotro.file.encryptor.pojos;

import java.nio.file.Path;

/**
 * Result of one encrypt call. The id is also the file name of the block at destinationFilePath,
 * and IV is the Base64 IV for the encrypted metadata.
 */
public class EncryptedFile {

  private final String id;
  private final String encryptedFile;
  private final String IV;
  private final Path destinationFilePath;

  public EncryptedFile(String id, String encryptedFile, String IV,
      Path destinationFilePath) {
    this.id = id;
    this.encryptedFile = encryptedFile;
    this.IV = IV;
    this.destinationFilePath = destinationFilePath;
  }

  /**
   * Gets the File Block Destination Path
   * @return Path to the encrypted File Block
   */
  public Path getDestinationFilePath() {
    return destinationFilePath;
  }

  /**
   * Returns Encrypted Json String
   * @return String Json containing Encrypted metadata
   */
  public String getEncryptedFile() {
    return encryptedFile;
  }

  /**
   * IV representing the initialization Vector of Encrypted Json File
   * @return Base64 encoded IV
   */
  public String getIV() {
    return IV;
  }

  public String getId() {
    return id;
  }

  @Override
  public String toString() {
    // Prints the encrypted metadata and its IV, but never the metadata key.
    return String.format("File Id: %s,\nEncrypted File json: %s,\nEncrypted File json IV: %s,\n File Block destination path: %s",
        id, encryptedFile, IV, destinationFilePath);
  }
}
