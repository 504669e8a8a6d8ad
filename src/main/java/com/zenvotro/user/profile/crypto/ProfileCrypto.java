/*
 * Turns a private profile into an AES-encrypted JSON string and back with one fixed key,
 * serializing it with the shared Json helper. The caller supplies the IV, and decrypt needs the
 * same IV that encrypt used.
 */
package com.zenvotro.user.profile.crypto;

import com.zenvotro.crypto.aes.AESDecryptorImpl;
import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.user.profile.pojos.PrivateUserProfileImpl;
import com.zenvotro.util.json.Json;

public class ProfileCrypto {
    private final Json json = Json.create();
    private final byte[] key;

    public ProfileCrypto(byte[] key) {
        this.key = key;
    }

    /**
     * Decrypts with the stored key and the given IV, then maps the resulting JSON onto a
     * PrivateUserProfileImpl, visibility flags included.
     */
    public PrivateUserProfileImpl decrypt(String encryptedContent, byte[] iv) {
        String decryptedJson = new AESDecryptorImpl(key, iv).decrypt(encryptedContent);
        return json.decode(decryptedJson, PrivateUserProfileImpl.class);
    }

    public String encrypt(PrivateUserProfileImpl impl, byte[] iv) {
        String profileJson = json.encode(impl);
        return new AESEncryptorImpl(key, iv).encrypt(profileJson);
    }
}
