/*
 * Checks RSA encryption with generated 2048-bit keys: what the public side seals, only the
 * matching private key opens. It also checks that a key whose Base64 numbers lack a leading zero
 * byte still works with both the plain and the signing encryptor pairs.
 */
package com.zenvotro.crypto.rsa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.crypto.stdlib.RSAKeyGenerator;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;

public class RSACryptoTest {

    @Test
    public void publicKeyEncryptsAndOnlyTheMatchingPrivateKeyDecrypts() {
        RSAKeyGenerator generator = new RSAKeyGenerator();
        RSAKey key = generator.generateKey(2048);
        byte[] secret = "an AES key to hand over".getBytes(StandardCharsets.UTF_8);

        byte[] sealed = new RSAEncryptorImpl(key).encrypt(secret);
        assertFalse(Arrays.equals(secret, sealed));
        assertArrayEquals(secret, new RSADecryptorImpl(key).decrypt(sealed));

        // A second key of the same size must make decryption fail with CryptoException rather than
        // return other bytes.
        RSAKey other = generator.generateKey(2048);
        assertThrows(CryptoException.class, () -> new RSADecryptorImpl(other).decrypt(sealed));
    }

    /** The key's numbers written unsigned, as other platforms write them: the modulus starts with a byte of 0x80 or more. */
    @Test
    public void aKeyWrittenUnsignedEncryptsDecryptsAndSigns() {
        RSAKey key = new RSAKeyGenerator().generateKey(2048);
        // E is copied unchanged; only the modulus and the private exponent are rewritten.
        RSAKey unsigned = new RSAKey();
        unsigned.E = key.E;
        unsigned.Modulus = withoutLeadingZero(key.Modulus);
        unsigned.D = withoutLeadingZero(key.D);
        byte[] secret = "an AES key to hand over".getBytes(StandardCharsets.UTF_8);

        assertArrayEquals(secret, new RSADecryptorImpl(unsigned).decrypt(new RSAEncryptorImpl(unsigned).encrypt(secret)));
        byte[] signed = new ZenvotroRSAEncryptor(unsigned, true).encrypt(secret);
        assertArrayEquals(secret, new ZenvotroRSADecryptor(unsigned, false).decrypt(signed));
    }

    /**
     * A first byte of zero is treated as a sign byte and dropped: for bytes 0x00, 0xC3, ... the
     * result encodes 0xC3, ..., and any other first byte returns the string unchanged.
     */
    private static String withoutLeadingZero(String base64) {
        byte[] bytes = Base64.getDecoder().decode(base64);
        return bytes[0] == 0 ? Base64.getEncoder().encodeToString(Arrays.copyOfRange(bytes, 1, bytes.length)) : base64;
    }
}
