/*
 * Reverses CredentialsEncryptor by deriving an AES key from the passphrase, base64-decoding the
 * text, decrypting it and parsing the plaintext into UserCredentials. Failures are mapped to
 * exception types the caller can tell apart.
 */
package com.zenvotro.passwordless.auth.creds;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.passwordless.auth.crypto.ByteDecryptor;
import com.zenvotro.passwordless.auth.crypto.ByteDecryptorImpl;
import com.zenvotro.passwordless.auth.exceptions.ParseException;
import com.zenvotro.passwordless.auth.key.KeyGenerator;
import com.zenvotro.passwordless.auth.util.Decoder;

public class CredentialsDecryptor {
    public UserCredentials decrypt(String passphrase, String encryptedText) {
        UserCredentials userCredentials;

        try {
            AESKey aesKey = KeyGenerator.fromSeed(passphrase);
            ByteDecryptor byteDecryptor = new ByteDecryptorImpl(aesKey);
            byte[] encryptedData = Decoder.b64(encryptedText);
            byte[] decryptedData = byteDecryptor.decrypt(encryptedData);
            CredDeserializer deserializer = new CredDeserializer();
            userCredentials = deserializer.deserialize(decryptedData);

        } catch (IllegalArgumentException e) {
            throw new ParseException("Invalid base64 data");

        } catch (CryptoException e) {
            throw new PassphraseException("Incorrect passphrase", e);
        }

        return userCredentials;

    }
}
