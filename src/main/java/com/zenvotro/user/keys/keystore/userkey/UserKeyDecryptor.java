/*
 * Reverses UserKeyEncryptor. The base64 IV and the master key form an AES key that decrypts the
 * stored data into the JSON of a StorableKeys. Its three fields become the credentials key bytes,
 * an RSAKey decoded from nested JSON, and an FHE Key rebuilt from base64-wrapped JSON of five byte
 * parts.
 */
package com.zenvotro.user.keys.keystore.userkey;

import com.zenvotro.crypto.aes.AESDecryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.securestringclient.symmetric.Key;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.user.keys.StorableFHEKey;
import com.zenvotro.user.keys.StorableKeys;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.json.Json;

public class UserKeyDecryptor {
    private final Base64Codec base64Codec;
    private final Json json;


    /**
     * Supplied by the caller and combined with each record's IV to build the AES key.
     */
    private final byte[] masterKey;

    public UserKeyDecryptor(byte[] masterKey) {
        this.base64Codec = new Base64Codec();
        this.json = Json.create();
        this.masterKey = masterKey;
    }

    /**
     * The FHE key arrives as base64 of JSON, so it is decoded twice: first base64 to bytes, then
     * those bytes read as a string and decoded as JSON into the five parts.
     */
    private Key convert(final String encodedKey) {
        final byte[] decodedKeyBytes = this.base64Codec.decode(encodedKey);
        final String keyJson = new String(decodedKeyBytes);

        final StorableFHEKey storableFHEKey = this.json.decode(keyJson, StorableFHEKey.class);

        final Key key = new Key();
        key.setPart1(storableFHEKey.getPart1().getBytes());
        key.setPart2(storableFHEKey.getPart2().getBytes());
        key.setPart3(storableFHEKey.getPart3().getBytes());
        key.setPart4(storableFHEKey.getPart4().getBytes());
        key.setPart5(storableFHEKey.getPart5().getBytes());

        return key;
    }

    /**
     * The order mirrors encryption: the whole record is decrypted first, then the inner RSA and
     * FHE strings, which were encoded separately, are decoded on their own.
     */
    public UserKeys decrypt(final EncryptedData encryptedData) {
        final String encryptedEncodedKeys = encryptedData.getData();
        final byte[] iv = this.base64Codec.decode(encryptedData.getIv());

        final AESKey aesKey = new AESKey(this.masterKey, iv);
        final String keysJson = new AESDecryptorImpl(aesKey).decrypt(encryptedEncodedKeys);
        final StorableKeys storableKeys = this.json.decode(keysJson, StorableKeys.class);

        return new UserKeys(
                storableKeys.getCredentialsKey().getBytes(),
                this.json.decode(storableKeys.getRsaKey(), RSAKey.class),
                this.convert(storableKeys.getFheKey())
        );
    }
}
