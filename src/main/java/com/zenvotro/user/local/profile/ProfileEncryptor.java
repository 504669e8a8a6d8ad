/*
 * Turns a profile into an EncryptedData record. It serializes the profile to JSON, encrypts the
 * JSON with AES under the master key and a newly generated IV, and stores the IV Base64-encoded
 * beside the ciphertext, so that ProfileDecryptor can rebuild the same key.
 */
package com.zenvotro.user.local.profile;

import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.IVGenerator;
import com.zenvotro.crypto.keygen.IVGeneratorImpl;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.user.profile.pojos.UserProfile;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.json.Json;

public class ProfileEncryptor {
    private final byte[] masterKey;
    private final Base64Codec base64Codec = new Base64Codec();
    private final Json json = Json.create();
    private final IVGenerator ivGenerator = new IVGeneratorImpl();

    public ProfileEncryptor(byte[] masterKey) {
        this.masterKey = masterKey;
    }

    private String encryptJson(String json, byte[] iv) {
        AESKey aesKey = new AESKey(masterKey, iv);
        AESEncryptorImpl aesEncryptor = new AESEncryptorImpl(aesKey);

        return aesEncryptor.encrypt(json);
    }

    public EncryptedData encrypt(UserProfile userProfile) {
        // A new IV on each call means that encrypting the same profile twice gives different
        // ciphertext, and the IV must be stored with the data.
        byte[] iv = ivGenerator.generate();
        String profileInJson = json.encode(userProfile);
        String encryptedJson = encryptJson(profileInJson, iv);
        String encodedIV = base64Codec.encode(iv);
        return new EncryptedData(encryptedJson, encodedIV);
    }

}
