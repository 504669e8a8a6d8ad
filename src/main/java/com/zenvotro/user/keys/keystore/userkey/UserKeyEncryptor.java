/*
 * Packs a user's three keys into one AES-encrypted record. The credential key bytes, the RSA key
 * as JSON, and the five-part FHE key as base64 of JSON go into a StorableKeys, which is
 * JSON-encoded and encrypted with the master key and a fresh IV. The result carries the ciphertext
 * and the base64 IV, which UserKeyDecryptor needs to undo each step in reverse.
 */
package com.zenvotro.user.keys.keystore.userkey;

import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.IVGenerator;
import com.zenvotro.crypto.keygen.IVGeneratorImpl;
import com.zenvotro.securestringclient.symmetric.Key;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.user.keys.StorableFHEKey;
import com.zenvotro.user.keys.StorableKeys;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.json.Json;
import com.zenvotro.util.json.bytecodec.Bytes;

public class UserKeyEncryptor {
    private final Base64Codec base64Codec;
    private final Json json;
    private final IVGenerator ivGenerator;

    private final byte[] masterKey;

    public UserKeyEncryptor(byte[] masterKey) {
        this.base64Codec = new Base64Codec();
        this.json = Json.create();
        this.ivGenerator = new IVGeneratorImpl();
        this.masterKey = masterKey;
    }

    /**
     * Wraps each of the five byte parts in Bytes for JSON encoding, then base64-encodes the JSON
     * so the whole FHE key fits in one string field.
     */
    private String convert(final Key key) {
        final StorableFHEKey storableFHEKey = new StorableFHEKey(
                new Bytes(key.getPart1()),
                new Bytes(key.getPart2()),
                new Bytes(key.getPart3()),
                new Bytes(key.getPart4()),
                new Bytes(key.getPart5())
        );

        return this.base64Codec.encode(
                this.json.encode(storableFHEKey).getBytes()
        );
    }

    private String encryptKey(final String keyJson, final byte[] iv) {
        final AESKey aesKey = new AESKey(this.masterKey, iv);
        final AESEncryptorImpl encryptor = new AESEncryptorImpl(aesKey);

        return encryptor.encrypt(keyJson);
    }

    public EncryptedData encrypt(final UserKeys keys) {
        // A new IV is generated on each call and returned with the ciphertext, since decryption
        // needs it.
        final byte[] iv = this.ivGenerator.generate();

        final StorableKeys storableKeys = new StorableKeys(
                new Bytes(keys.getCredentialKey()),
                this.json.encode(keys.getRsaKey()),
                this.convert(keys.getFheKey())
        );

        final String encryptedEncodedKeys = this.encryptKey(this.json.encode(storableKeys), iv);
        final String encodedIV = this.base64Codec.encode(iv);

        return new EncryptedData(encryptedEncodedKeys, encodedIV);
    }
}
