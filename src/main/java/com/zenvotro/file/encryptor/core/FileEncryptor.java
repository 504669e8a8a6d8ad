package com.zenvotro.file.encryptor.core;

import com.zenvotro.crypto.stdlib.SymKeyGenerator;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoUtils;
import com.zenvotro.file.encryptor.helpers.AESEncryptor;
import com.zenvotro.file.encryptor.helpers.FileMetadataCreator;
import com.zenvotro.file.encryptor.helpers.MimeTypeDetector;
import com.zenvotro.file.encryptor.helpers.ThumbNailGenerator;
import com.zenvotro.file.encryptor.helpers.ThumbNailerThumbNailGenerator;
import com.zenvotro.file.encryptor.pojos.EncryptedFile;
import com.zenvotro.file.encryptor.pojos.File;
import com.zenvotro.file.encryptor.pojos.FileBlockEncryptionKeys;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.preconditions.Strings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

/**
 * Class Encrypts File
 *
 * <p>Encrypts the string, bytes of a file, stores it on to the provided path
 * returns the Encrypted json containing the metadata and few more
 */

public class FileEncryptor {

  private final ZenvotroCryptoUtils cryptoUtils;
  private final String userId;
  private final byte[] metadataKey;
  private final FileMetadataCreator fileMetadataCreator;

  /**
   * The metadata key is stored as given and is not checked here. validateValues rejects a null key
   * on every call to encrypt, before anything is generated or written.
   */
  public FileEncryptor(String userId, byte[] metadataKey, MimeTypeDetector mimeTypeDetector,
      ThumbNailGenerator thumbNailGenerator) {
    cryptoUtils = new ZenvotroCryptoUtils();
    this.userId = userId;
    this.metadataKey = metadataKey;
    fileMetadataCreator = new FileMetadataCreator(mimeTypeDetector, thumbNailGenerator);
  }

  /**
   * Uses ThumbNailerThumbNailGenerator as the default thumbnail source.
   */
  public FileEncryptor(String userId, byte[] metadataKey, MimeTypeDetector mimeTypeDetector) {
    this(userId, metadataKey, mimeTypeDetector, new ThumbNailerThumbNailGenerator());
  }

  /**
   * Checks run in a fixed order and the first failure throws. A missing user id, path or key is
   * reported as NullPointerException; a wrong kind of path or an unwritable destination is
   * reported as IOException.
   */
  private void validateValues(Path filePath, Path destinationPath)
      throws NullPointerException, IOException {
    if (Strings.isNullOrEmpty(userId)) {
      throw new NullPointerException("UserId cannot be Null or Empty");
    } else if (Strings.isNullOrEmpty(filePath.toString())) {
      throw new NullPointerException("Source File Path cannot be Null or Empty");
    } else if (!filePath.toFile().isFile()) {
      throw new IOException("Source should be a file");
    } else if (Strings.isNullOrEmpty(destinationPath.toString())) {
      throw new NullPointerException("Destination File Path cannot be Null or Empty");
    } else if (!destinationPath.toFile().isDirectory()) {
      throw new IOException("Destination should be a folder");
    } else if (!Files.isWritable(destinationPath)) {
      throw new IOException("Destination doesn't have Write Access");
    } else if (Objects.isNull(metadataKey)) {
      throw new NullPointerException("Metadata Key cannot be Null");
    }
  }

  /**
   * Encrypts a File adds some additional data to it
   *
   * @param filePath        Gets the Path to the file to be encrypted
   * @param destinationPath Gets the Path to the folder to store the encrypted block
   * @return Returns the EncryptedFile Object containing blocks & metadata Encrypted
   * @throws IOException        if the path is incorrect or file
   * @throws NullPointerException if some details are missing
   */
  public EncryptedFile encrypt(Path filePath, Path destinationPath)
      throws IOException, NullPointerException, ZenvotroCryptoException {
    validateValues(filePath, destinationPath);
    // This id becomes the metadata Id and also the file name of the encrypted block inside
    // destinationPath.
    String fileId = cryptoUtils.get160bitIdentifier();
    SymKeyGenerator symKeyGenerator = new SymKeyGenerator();
    // A fresh key and IV are drawn on every call, so no two files share block keys.
    byte[] fileBlockEncryptionKey = symKeyGenerator.getRandomKey();
    byte[] fileBlockEncryptionIV = symKeyGenerator.generateIV();
    Base64Codec base64Codec = new Base64Codec();
    // The block key and IV are kept in Base64 inside the metadata, so anyone who can decrypt the
    // metadata can decrypt the block.
    FileBlockEncryptionKeys fileBlockEncryptionKeys =
        new FileBlockEncryptionKeys(
            base64Codec.encode(fileBlockEncryptionKey), base64Codec.encode(fileBlockEncryptionIV));
    // Metadata is built before the block is written, so a failure while extracting metadata leaves
    // nothing in the destination folder.
    File fileMetadata =
        fileMetadataCreator.createFileStructure(
            filePath, fileId, userId, fileBlockEncryptionKeys);
    AESEncryptor aesEncryptor = new AESEncryptor();
    // FileOutputStream truncates an existing file, so a block with the same name would be
    // overwritten.
    Path encryptedBlockPath = destinationPath.resolve(fileId);
    aesEncryptor.encryptFileBlock(
        filePath, fileBlockEncryptionKey, fileBlockEncryptionIV, encryptedBlockPath);
    // metadataKey is the same for every call on this instance, so each call draws a new IV for the
    // metadata, separate from the block IV.
    byte[] encryptedFileIv = symKeyGenerator.generateIV();
    String encryptedFileJson = aesEncryptor.encryptFile(fileMetadata, metadataKey, encryptedFileIv);
    String encodedEncryptedFileIV = base64Codec.encode(encryptedFileIv);
    return new EncryptedFile(fileId, encryptedFileJson,
        encodedEncryptedFileIV, encryptedBlockPath);
  }
}
