/*
 * Static helpers that turn Base64 or hex text back into bytes.
 */
package com.zenvotro.passwordless.auth.util;

import java.util.Base64;

import org.bouncycastle.util.encoders.Hex;

public class Decoder {
  private Decoder() {}

  public static byte[] b64(String str) {
    // Standard Base64 alphabet; malformed input raises IllegalArgumentException.
    return Base64.getDecoder().decode(str);
  }

  public static byte[] hex(String str) {
    return Hex.decode(str);
  }
}
