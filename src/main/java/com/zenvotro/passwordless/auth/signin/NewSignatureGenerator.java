/*
 * Signs data with an RSA private key rebuilt from a base64 modulus and private exponent. It
 * returns a Signature holding the base64 SHA256withRSA signature and the base64 SHA-256 digest of
 * the same data. generateSignature decodes the key parts, builds the key through KeyFactory, signs
 * and then hashes, and any failure along that path is rethrown as a SignatureException.
 */
package com.zenvotro.passwordless.auth.signin;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.passwordless.auth.signin.api.Signature;
import com.zenvotro.passwordless.auth.signin.api.SignatureException;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.RSAPrivateKeySpec;
import java.util.Base64;

public class NewSignatureGenerator {

  private static String base64Encode(byte[] bytes) {
    return Base64.getEncoder().encodeToString(bytes);
  }

  /**
   * BigInteger reads the bytes as unsigned big-endian, so a first byte of 0x80 or above still
   * gives a positive number.
   */
  private static BigInteger base64ToBigInteger(String base64Value) {
    byte[] decodedBytes = Base64.getDecoder().decode(base64Value);
    return new BigInteger(1, decodedBytes);
  }

  private String bytesToHex(byte[] bytes) {
    StringBuilder hexString = new StringBuilder();
    for (byte b : bytes) {
      hexString.append(String.format("%02X", b));
    }
    return hexString.toString();
  }

  /**
   * A SHA-256 digest is always 32 bytes, so the returned base64 string is always 44 characters
   * long, ending in one '=' of padding.
   */
  public static String calculateSHA256(byte[] data) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(data);
      byte[] hash = digest.digest();
      return base64Encode(hash);
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform is required to provide SHA-256, so this branch is not expected to run.
      throw new RuntimeException(e);
    }
  }

  /**
   * Only the modulus and private exponent are used, with no CRT parameters, so the public exponent
   * never enters signing.
   */
  private static PrivateKey createPrivateKey(BigInteger modulus, BigInteger privateExponent)
      throws Exception {
    RSAPrivateKeySpec rsaPrivateKeySpec = new RSAPrivateKeySpec(modulus, privateExponent);
    KeyFactory keyFactory;
    keyFactory = KeyFactory.getInstance("RSA");
    return keyFactory.generatePrivate(rsaPrivateKeySpec);
  }

  public static Signature generateSignature(RSAKey rsaKey, byte[] data) {
    try {
      PrivateKey privateKey =
          createPrivateKey(base64ToBigInteger(rsaKey.Modulus), base64ToBigInteger(rsaKey.D));
      Signature signature = new Signature();
      signature.setEncodedSignature(
          base64Encode(signPKCS1v15(privateKey, "SHA256withRSA", data)));
      // The digest covers the raw input data and does not depend on the key, so a receiver can
      // compare it with its own hash of the data.
      signature.setEncodedDigest(calculateSHA256(data));
      return signature;
    } catch (Exception e) {
      // Decoding errors, key-spec rejection and signing failures all surface as this same
      // SignatureException with a fixed message.
      throw new SignatureException("invalid signature");
    }
  }

  private static byte[] signPKCS1v15(PrivateKey privateKey, String algorithm, byte[] data)
      throws Exception {
    java.security.Signature signature = java.security.Signature.getInstance(algorithm);
    signature.initSign(privateKey);
    signature.update(data);
    return signature.sign();
  }
}
