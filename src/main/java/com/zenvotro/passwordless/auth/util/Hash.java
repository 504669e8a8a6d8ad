/*
 * Static wrappers that return SHA-1 or SHA-256 digests and turn the digest classes' checked
 * exception into an unchecked one.
 */
package com.zenvotro.passwordless.auth.util;

import com.zenvotro.crypto.stdlib.DigestSHA1;
import com.zenvotro.crypto.stdlib.DigestSHA256;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;

public class Hash {
  private Hash() {}

  public static byte[] sha1(byte[] data) {
    try {
      // SHA-1 digests are 20 bytes long.
      return new DigestSHA1().computeDigest(data);
    } catch (ZenvotroCryptoException e) {
      // should not occour
      throw new IllegalStateException("Should not occour");
    }
  }

  /**
   * Despite the name, this computes SHA-256, giving 32 bytes.
   */
  public static byte[] sha2(byte[] data) {
    try {
      return new DigestSHA256().computeDigest(data);
    } catch (ZenvotroCryptoException e) {
      // should not occour
      throw new IllegalStateException("Should not occour");
    }
  }
}
