package com.zenvotro.crypto.rsa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.crypto.stdlib.RSAKeyGenerator;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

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

        RSAKey other = generator.generateKey(2048);
        assertThrows(CryptoException.class, () -> new RSADecryptorImpl(other).decrypt(sealed));
    }
}
