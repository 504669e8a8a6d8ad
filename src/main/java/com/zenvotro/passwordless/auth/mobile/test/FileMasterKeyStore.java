/*
 * Keeps AES master keys by id, plus a single profile key, in one object file under the given path.
 * The constructor loads the FileKeys record once, or creates an empty one, and keeps it in memory.
 * Lookups read only that cached copy. Each upsert or delete changes the copy and then rewrites the
 * whole record through save. Keys are stored as text from Encoder.b64 of their protobuf bytes,
 * converted by fromString and getString.
 */
package com.zenvotro.passwordless.auth.mobile.test;

import blockstore.BlockManager;

import blockfile.ObjectFile;
import blockfile.StoragePath;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.auth.key.AESProtoParser;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;
import com.zenvotro.passwordless.auth.util.Decoder;
import com.zenvotro.passwordless.auth.util.Encoder;

import java.nio.file.Path;
import java.util.HashMap;

public class FileMasterKeyStore implements MasterKeyStore {
  private final FileKeys fileKeys;
  private final Path path;
  private static final String id = "masterkeys";

  // Loads the stored keys, creating an empty store on first use.
  public FileKeys get() {
    BlockManager blockManager = new BlockManager(path);
    StoragePath directory = new StoragePath("masterkeys", blockManager);
    ObjectFile<FileKeys> file = new ObjectFile<>(directory, FileKeys.class);

    if (!blockManager.exists("masterkeys")) {
      // The profile key starts as null, so getProfileKey throws NotFoundException until
      // upsertProfileKey has run.
      FileKeys keys = new FileKeys(new HashMap<>(), null);
      blockManager.create("masterkeys");
      file.write(keys);
      return keys;
    }

    return file.get();

  }


  @Override
  public AESKey get(String aesId) {
    // Reads only the copy loaded at construction, so changes written to the file by another
    // instance afterwards are not seen here.
    String encodedKey = fileKeys.getMasterKeys().get(aesId);

    if (encodedKey == null) {
      throw new NotFoundException();
    }

    return fromString(encodedKey);
  }

  public FileMasterKeyStore(Path path) {
    // path must be assigned before get() runs, because get builds its BlockManager from it.
    this.path = path;
    fileKeys = get();
  }

  private static AESKey fromString(String str) {
    try {
      AESKey key;

      // Decodes the text with Decoder.b64, parses the bytes as the protobuf AESKey message, then
      // converts it to the crypto AESKey. Any failure in these steps is rethrown as an unchecked
      // RuntimeException.
      key = AESProtoParser.fromProto(UserKeyOuter.AESKey.parseFrom(Decoder.b64(str)));

      return key;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static String getString(AESKey aesKey) {
    return Encoder.b64(AESProtoParser.toProto(aesKey).toByteArray());
  }


  @Override
  public void delete(String aesId) {
    // Removing an id that is not present leaves the map unchanged, but the record is still
    // rewritten.
    fileKeys.getMasterKeys().remove(aesId);
    this.save();
  }

  @Override
  public AESKey getProfileKey() {
    if (fileKeys.getProfileKey() == null) {
      throw new NotFoundException();
    }
    return fromString(fileKeys.getProfileKey());
  }

  public void save() {
    BlockManager blockManager = new BlockManager(path);

    // Recreates the storage entry if it is missing, so the record is written back even if the
    // entry was removed after construction.
    if (!blockManager.exists("masterkeys")) {
      blockManager.create("masterkeys");
    }

    StoragePath directory = new StoragePath("masterkeys", blockManager);
    ObjectFile<FileKeys> file = new ObjectFile<>(directory, FileKeys.class);
    file.write(fileKeys);
  }

  @Override
  public void upsert(String aesId, AESKey aesKey) {
    String encodedKey = getString(aesKey);
    // put replaces any key already stored under the same id, which makes this an
    // insert-or-replace.
    fileKeys.getMasterKeys().put(aesId, encodedKey);

    save();
  }

  @Override
  public void upsertProfileKey(AESKey aesKey) {
    fileKeys.setProfileKey(getString(aesKey));
    save();
  }

}
