/*
 * Builds a Signature by RSA-encrypting freshly generated random salt with the given key and
 * hex-encoding both the ciphertext and the salt. Unlike NewSignatureGenerator, it encrypts instead
 * of signing and uses hex instead of base64.
 */
package com.zenvotro.passwordless.auth.signin;

import com.zenvotro.crypto.keygen.IVGeneratorImpl;
import com.zenvotro.crypto.rsa.RSAEncryptorImpl;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.passwordless.auth.signin.api.Signature;
import com.zenvotro.passwordless.auth.util.Encoder;

public class SignatureGenerator {

  private SignatureGenerator() {}

  public static Signature generate(RSAKey rsaKey) {

    // encrypt
    RSAEncryptorImpl rsaEncryptor = new RSAEncryptorImpl(rsaKey);
    byte[] salt = new IVGeneratorImpl().generate();
    byte[] encryptedData = rsaEncryptor.encrypt(salt);
    return new Signature(Encoder.hex(encryptedData), Encoder.hex(salt));
  }

}
