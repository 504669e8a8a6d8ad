/*
 * Cuts the key bytes of an AESKey into a first half and a second half.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.util;

import com.zenvotro.crypto.aes.AESKey;

public class KeySplitterInternal {

  private final AESKey aesKey;

  public KeySplitterInternal(AESKey aesKey) {
    this.aesKey = aesKey;
  }

  public byte[] firstHalf() {
    byte[] key = aesKey.getKey();
    byte[] firstPart = new byte[key.length / 2];
    System.arraycopy(key, 0, firstPart, 0, firstPart.length);
    return firstPart;
  }

  public byte[] secondHalf() {
    byte[] key = aesKey.getKey();
    // The second half takes the remainder, so a 33-byte key splits into 16 and 17 bytes and no
    // byte is lost.
    byte[] secondPart = new byte[key.length - (key.length / 2)];
    System.arraycopy(key, key.length / 2, secondPart, 0, secondPart.length);
    return secondPart;
  }
}
