/*
 * Reverses SaltEncryptor. It derives the AES key from the password, Base64-decodes the stored IV,
 * decrypts the data to a Base64 string and decodes that string into the raw salt bytes.
 */
package com.zenvotro.user.local.salt;

import com.zenvotro.crypto.aes.AESDecryptorImpl;
import com.zenvotro.crypto.stdlib.PasswordToKeyGenerator;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.codec.binary.BinaryCodec;

public class SaltDecryptor {
    private final String password;
    private final BinaryCodec binaryCodec = new Base64Codec();

    public SaltDecryptor(String password) {
        this.password = password;
    }

    public byte[] decrypt(EncryptedData encryptedData) {
        // The key is derived again on every call rather than cached.
        byte[] key = new PasswordToKeyGenerator().generateKeyHKDF(password);
        byte[] iv = binaryCodec.decode(encryptedData.getIv());
        String base64Salt = new AESDecryptorImpl(key, iv).decrypt(encryptedData.getData());
        return binaryCodec.decode(base64Salt);
    }
}
