/*
 * Turns a metadata record or a file's bytes into ciphertext under a caller-given key and IV,
 * returning Base64 text for metadata and writing file contents to a block file. Each call builds
 * its own cipher, so the class keeps no state between calls.
 */
package com.zenvotro.file.encryptor.helpers;

import com.zenvotro.crypto.stdlib.SymmetricCryptoSystem;
import com.zenvotro.crypto.stdlib.SymmetricModes;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;
import com.zenvotro.file.encryptor.pojos.File;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.json.Json;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Encrypts with AES-256-CBC, using the key and IV supplied by the caller.
 */
public class AESEncryptor {

  /**
   * Serializes the record to JSON, encrypts that string and Base64-encodes the result, so it can
   * travel as text.
   */
  public String encryptFile(File fileMetadata, byte[] key, byte[] iv)
      throws ZenvotroCryptoException {
    SymmetricCryptoSystem aesCryptoSystem = new SymmetricCryptoSystem(key, iv, SymmetricModes.AES256CBC);
    String fileMetadataAsJsonString = Json.create().encode(fileMetadata);
    byte[] encryptedBytes = aesCryptoSystem.encryptFromString(fileMetadataAsJsonString);
    return new Base64Codec().encode(encryptedBytes);
  }

  public void encryptFileBlock(Path filePath, byte[] key, byte[] iv, Path encryptedBlockPath)
      throws IOException, ZenvotroCryptoException {
    SymmetricCryptoSystem aesCryptoSystem = new SymmetricCryptoSystem(key, iv, SymmetricModes.AES256CBC);
    // Opening the stream first creates or truncates the block file, so a failed read leaves it
    // empty; the whole source is held in memory before encryption.
    try (FileOutputStream fileOutputStream = new FileOutputStream(encryptedBlockPath.toFile())) {
      byte[] fileBytes = Files.readAllBytes(filePath);
      fileOutputStream.write(aesCryptoSystem.encryptFromBytes(fileBytes));
    }
  }
}
