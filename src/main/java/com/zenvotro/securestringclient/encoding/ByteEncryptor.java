/*
 * Stateless singleton; decrypt builds a new AES-256-CBC system on each call from the key and IV
 * cut out of the frame.
 */
package com.zenvotro.securestringclient.encoding;

import com.zenvotro.crypto.stdlib.SymmetricCryptoSystem;
import com.zenvotro.crypto.stdlib.SymmetricModes;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;

import java.util.Arrays;
import java.util.Base64;

/**
 * Turns cipher bytes into text bytes (Base64), and opens the framed layout of the symmetric
 * package: a 32-byte key, a 16-byte IV, then AES ciphertext.
 */
public final class ByteEncryptor {

    private static final ByteEncryptor INSTANCE = new ByteEncryptor();

    private ByteEncryptor() {
    }

    public static ByteEncryptor getInstance() {
        return INSTANCE;
    }

    public byte[] encode(byte[] data) {
        // Padded standard Base64 as bytes; for example, 3 bytes become 4.
        return Base64.getEncoder().encode(data);
    }

    public byte[] decrypt(byte[] framed) throws ZenvotroCryptoException {
        byte[] key = Arrays.copyOfRange(framed, 0, 32);
        byte[] iv = Arrays.copyOfRange(framed, 32, 48);
        // Exactly 48 bytes leaves an empty ciphertext; input shorter than 48 bytes throws from
        // Arrays.copyOfRange before any decryption.
        byte[] cipher = Arrays.copyOfRange(framed, 48, framed.length);
        return new SymmetricCryptoSystem(key, iv, SymmetricModes.AES256CBC).decryptToBytes(cipher);
    }
}
