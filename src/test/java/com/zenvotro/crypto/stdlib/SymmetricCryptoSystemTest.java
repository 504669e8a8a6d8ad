/*
 * Round-trip tests for SymmetricCryptoSystem in AES-256-GCM, AES-256-CBC and triple-DES CBC modes.
 * Each test draws a fresh key and IV from SecureRandom, encrypts with one instance and decrypts
 * with a second one built from the same key, IV and mode, so nothing but those three values links
 * the two sides.
 */
package com.zenvotro.crypto.stdlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import org.junit.Test;

public class SymmetricCryptoSystemTest {

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    @Test
    public void aesGcmRoundTripAndWrongKeyIsRefused() throws Exception {
        // A 32-byte key suits AES-256; 12 bytes is the usual GCM nonce length.
        byte[] key = random(32), iv = random(12);
        byte[] plain = "a photo's bytes".getBytes(StandardCharsets.UTF_8);

        byte[] sealed = new SymmetricCryptoSystem(key, iv, SymmetricModes.AES256GCM).encryptFromBytes(plain);
        // Only the first plain.length bytes of the output are compared, enough to show it does not
        // begin with the plaintext.
        assertFalse(Arrays.equals(plain, Arrays.copyOf(sealed, plain.length)));
        assertArrayEquals(plain, new SymmetricCryptoSystem(key, iv, SymmetricModes.AES256GCM).decryptToBytes(sealed));

        SymmetricCryptoSystem wrongKey = new SymmetricCryptoSystem(random(32), iv, SymmetricModes.AES256GCM);
        // A different key fails GCM's tag check, and the class surfaces that failure as
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> wrongKey.decryptToBytes(sealed));
    }

    @Test
    public void aMessageEncryptedToAStringIsSealedAndItsBytesDecryptBack() throws Exception {
        // CBC needs an IV as long as the AES block, 16 bytes.
        byte[] key = random(32), iv = random(16);
        String message = "a photo's caption";

        String sealed = new SymmetricCryptoSystem(key, iv, SymmetricModes.AES256CBC).encryptFromStringToUTF8(message);
        assertNotEquals(message, sealed);
        // ISO-8859-1 turns each character from 0 to 255 into one byte of the same value, so the
        // test relies on the sealed string holding one ciphertext byte per character.
        assertEquals(message, new SymmetricCryptoSystem(key, iv, SymmetricModes.AES256CBC)
                .decryptToUTF8String(sealed.getBytes(StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void tripleDesRoundTrip() throws Exception {
        // Triple DES takes a 24-byte key, three 8-byte DES keys, and an IV the size of its 8-byte
        // block.
        byte[] key = random(24), iv = random(8);
        byte[] plain = "a photo's bytes".getBytes(StandardCharsets.UTF_8);

        byte[] sealed = new SymmetricCryptoSystem(key, iv, SymmetricModes.DES3CBCPKCS7).encryptFromBytes(plain);
        assertArrayEquals(plain, new SymmetricCryptoSystem(key, iv, SymmetricModes.DES3CBCPKCS7).decryptToBytes(sealed));
    }
}
