/*
 * Reverses ProfileEncryptor. It Base64-decodes the stored IV, builds an AES key from the master
 * key and that IV, decrypts the data to JSON text and parses the text into a UserProfileImpl.
 */
package com.zenvotro.user.local.profile;

import com.zenvotro.crypto.aes.AESDecryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.user.profile.pojos.UserProfileImpl;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.json.Json;

public class ProfileDecryptor {
    private final byte[] masterKey;
    private final Base64Codec base64Codec = new Base64Codec();
    private final Json json = Json.create();

    public ProfileDecryptor(byte[] masterKey) {
        this.masterKey = masterKey;
    }

    public UserProfileImpl decrypt(EncryptedData encryptedData) {
        byte[] iv = base64Codec.decode(encryptedData.getIv());
        var key = new AESKey(masterKey, iv);
        String profileInJson = new AESDecryptorImpl(key).decrypt(encryptedData.getData());

        // Parsing targets the concrete UserProfileImpl class, so the stored JSON has to match that
        // class's fields.
        return json.decode(profileInJson, UserProfileImpl.class);
    }
}
