/*
 * Decrypts the two encrypted fields of one Parts object: the random-key field with an AES key the
 * caller supplies, and the recovery-data field with a key and IV cut from raw bytes. Each call
 * builds its own AESDecryptorImpl, so only the Parts given at construction is shared.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.storage;

import com.zenvotro.crypto.aes.AESDecryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;

import java.util.Arrays;

public class Decryptor {

  private final Parts absolutePart;

  public Decryptor(Parts absolutePart) {
    this.absolutePart = absolutePart;
  }

  /**
   * The first 32 bytes become the key and bytes 32 to 47 the IV, so a 48-byte input gives a
   * 32-byte key and a 16-byte IV, and any bytes after 48 are ignored.
   */
  private AESKey composeAESKey(byte[] rawKey) {
    byte[] key = Arrays.copyOfRange(rawKey, 0, 32);
    byte[] iv = Arrays.copyOfRange(rawKey, 32, 48);

    AESKey aesKey = new AESKey();
    aesKey.setIv(iv);
    aesKey.setKey(key);

    return aesKey;
  }

  public byte[] decryptRandomKey(AESKey aesKey) {
    AESDecryptorImpl decryptor = new AESDecryptorImpl(aesKey);
    return decryptor.decryptToBytes(absolutePart.getPartRandomKey());
  }

  public byte[] decryptRecoveryKeyData(byte[] rawKey) {
    AESKey aesKey = composeAESKey(rawKey);
    AESDecryptorImpl decryptorImpl = new AESDecryptorImpl(aesKey);
    return decryptorImpl.decryptToBytes(absolutePart.getPartRecoveryData());
  }
}
