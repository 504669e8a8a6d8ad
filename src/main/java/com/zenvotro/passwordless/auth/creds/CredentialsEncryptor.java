/*
 * Produces the text form of stored credentials in three steps: serialize with CredSerializer,
 * encrypt with an AES key derived from the passphrase by KeyGenerator.fromSeed, then
 * base64-encode. CredentialsDecryptor must be given the same passphrase to derive the matching
 * key.
 */
package com.zenvotro.passwordless.auth.creds;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.crypto.ByteEncryptor;
import com.zenvotro.passwordless.auth.crypto.ByteEncryptorImpl;
import com.zenvotro.passwordless.auth.key.KeyGenerator;
import com.zenvotro.passwordless.auth.util.Encoder;

public class CredentialsEncryptor {
    public String encrypt(UserCredentials userCredentials, String passphrase) {
        CredSerializer serializer = new CredSerializer();
        byte[] serializedData = serializer.serialize(userCredentials);
        AESKey aesKey = KeyGenerator.fromSeed(passphrase);
        ByteEncryptor byteEncryptor = new ByteEncryptorImpl(aesKey);
        byte[] encryptedData = byteEncryptor.encrypt(serializedData);
        return Encoder.b64(encryptedData);
    }
}
