/*
 * Round-trips text and bytes through AESEncryptorImpl and AESDecryptorImpl with a generated key,
 * and checks that a wrong key or a shortened ciphertext raises CryptoException. The encryptor can
 * be built from an AESKey or from its raw key and IV arrays, and both forms must give the same
 * output.
 */
package com.zenvotro.crypto.aes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.keygen.AESKeyGenerator;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class AESCryptoTest {

    @Test
    public void generatedKeyEncryptsAndDecryptsTextAndBytes() {
        AESKey key = new AESKeyGenerator().generate();
        // AESKeyGenerator yields a 32-byte key, for AES-256, and a 16-byte IV, which is one AES
        // block.
        assertEquals(32, key.getKey().length);
        assertEquals(16, key.getIv().length);

        // The non-ASCII characters check that text survives the character encoding on both the
        // encrypting and the decrypting side.
        String sealed = new AESEncryptorImpl(key).encrypt("recovery data: ünïcode");
        assertNotEquals("recovery data: ünïcode", sealed);
        assertEquals("recovery data: ünïcode", new AESDecryptorImpl(key).decrypt(sealed));

        byte[] plain = "user-42".getBytes(StandardCharsets.UTF_8);
        byte[] sealedBytes = new AESEncryptorImpl(key.getKey(), key.getIv()).encryptToBytes("user-42");
        // Same key and IV give the same ciphertext: the recovery lookup by encrypted user id rests on it.
        assertArrayEquals(sealedBytes, new AESEncryptorImpl(key).encryptToBytes(plain));
        assertArrayEquals(plain, new AESDecryptorImpl(key).decryptToBytes(sealedBytes));
    }

    @Test
    public void wrongKeyOrDamagedDataIsRefused() {
        byte[] iv = new byte[16];
        byte[] key = new byte[32];
        Arrays.fill(key, (byte) 1);
        byte[] otherKey = new byte[32];
        Arrays.fill(otherKey, (byte) 2);
        byte[] sealed = new AESEncryptorImpl(key, iv).encryptToBytes("the user's credentials");

        assertThrows(CryptoException.class, () -> new AESDecryptorImpl(otherKey, iv).decrypt(sealed));
        // Dropping the last three bytes leaves a ciphertext that decryption must reject rather
        // than return as partial text.
        byte[] cut = Arrays.copyOf(sealed, sealed.length - 3);
        assertThrows(CryptoException.class, () -> new AESDecryptorImpl(key, iv).decrypt(cut));
    }
}
