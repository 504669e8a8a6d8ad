/*
 * Encrypts a salt for storage. The raw bytes are Base64-encoded to text, encrypted with AES under
 * a password-derived key and a newly generated IV, and returned as EncryptedData together with the
 * Base64-encoded IV.
 */
package com.zenvotro.user.local.salt;

import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.keygen.IVGenerator;
import com.zenvotro.crypto.keygen.IVGeneratorImpl;
import com.zenvotro.crypto.stdlib.PasswordToKeyGenerator;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.codec.binary.BinaryCodec;

public class SaltEncryptor {
    private final IVGenerator ivGenerator = new IVGeneratorImpl();
    private final BinaryCodec binaryCodec = new Base64Codec();
    private final String password;

    public SaltEncryptor(String password) {
        this.password = password;
    }

    public EncryptedData encrypt(byte[] salt) {
        byte[] key = new PasswordToKeyGenerator().generateKeyHKDF(password);
        byte[] iv = ivGenerator.generate();
        // The salt is encoded to text first because the AES encryptor here takes a String;
        // SaltDecryptor undoes the two layers in reverse order.
        String base64Salt = binaryCodec.encode(salt);
        String encryptedSalt = new AESEncryptorImpl(key, iv).encrypt(base64Salt);
        String base64Iv = binaryCodec.encode(iv);
        return new EncryptedData(encryptedSalt, base64Iv);
    }
}
