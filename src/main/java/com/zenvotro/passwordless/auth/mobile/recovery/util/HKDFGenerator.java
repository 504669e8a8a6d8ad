/*
 * Derives bytes from input key material, a salt and context bytes with HMAC-SHA256, in the HKDF
 * extract-then-expand pattern. generate does this by hand with javax.crypto.Mac: the salt keys an
 * HMAC that extracts a pseudo-random key, and that key then drives the expansion. deriveIV takes
 * the same three inputs through Bouncy Castle's HKDFBytesGenerator. Errors in generate or expand
 * are rethrown as HDKFException with the underlying message.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.util;

import com.zenvotro.passwordless.auth.mobile.recovery.common.exception.HDKFException;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

public class HKDFGenerator {
  private static final String ALGORITHM = "HmacSHA256";

  private final byte[] keyMaterial;
  private final byte[] metadata;
  private final byte[] salt;

  public HKDFGenerator(byte[] keyMaterial, byte[] metadata, byte[] salt) {
    this.keyMaterial = keyMaterial;
    this.metadata = metadata;
    this.salt = salt;
  }

  private byte[] expand(int keyLength, Mac mac, byte[] prk, byte[] info) {

    try {
      byte[] okm = new byte[keyLength];
      // n is the number of 32-byte HMAC blocks needed, rounded up. keyLength 40 gives n = 2, and
      // the second block adds only 8 bytes because of the min in the copy.
      int n = (int) Math.ceil((double) keyLength / mac.getMacLength());
      byte[] t = new byte[0];
      for (int i = 1; i <= n; i++) {
        Key key = new SecretKeySpec(prk, ALGORITHM);
        mac.init(key);
        // Each block hashes the previous block T, then the info bytes, then the one-byte counter
        // i. T is empty for the first block.
        mac.update(t);
        mac.update(info);
        mac.update((byte) i);
        t = mac.doFinal();
        System.arraycopy(t, 0, okm, (i - 1) * mac.getMacLength(),
            Math.min(mac.getMacLength(), keyLength - (i - 1) * mac.getMacLength()));
      }
      return okm;
    } catch (Exception e) {
      throw new HDKFException("cannot derive key, reason: " + e.getMessage());
    }
  }

  private byte[] extractPseudoRandomKey(Mac mac) {
    // The mac comes in already keyed with the salt, so this single call is the whole extract step.
    return mac.doFinal(keyMaterial);
  }

  public byte[] deriveIV(int length) {
    HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
    hkdf.init(new HKDFParameters(keyMaterial, salt, metadata));
    byte[] okm = new byte[length];
    hkdf.generateBytes(okm, 0, okm.length);
    return okm;
  }

  public byte[] generate(int length) {
    try {
      Mac mac = Mac.getInstance(ALGORITHM);
      // Extraction must finish before expand runs, because expand re-keys this same Mac with prk.
      mac.init(new SecretKeySpec(salt, ALGORITHM));
      byte[] prk = extractPseudoRandomKey(mac);
      return expand(length, mac, prk, metadata);
    } catch (Exception e) {
      throw new HDKFException("cannot derive key, reason: " + e.getMessage());
    }
  }
}
