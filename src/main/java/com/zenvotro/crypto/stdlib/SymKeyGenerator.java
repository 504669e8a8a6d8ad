/*
 * Produces symmetric key material: random bytes of fixed sizes, Bouncy Castle cipher keys sized in
 * bits, SHA-256 digests of passwords, seeded pseudo-random bytes and HKDF-SHA256 output. The
 * random paths use a fresh SecureRandom per call, while the password and HKDF paths give the same
 * bytes for the same input.
 */
package com.zenvotro.crypto.stdlib;

import paths.PathJoiner;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherKeyGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;

public class SymKeyGenerator implements SymmetricKeyGeneration {

    @Override
    public byte[] getRandomKey() {
        // 32 bytes, that is 256 bits.
        return getRandomBytes(32);
    }

    public byte[] getRandomBytes(int length) {
        return new SecuredRandomBC().getRandomBytes(length);
    }

    public byte[] getDES3Key(){
        // getKey takes bits, so 192 bits gives 24 bytes.
        return getKey(192);
    }

    public byte[] getBlowFishKey(){
        // 448 bits gives 56 bytes.
        return getKey(448);
    }

    @Override
    public byte[] getKeyFromMessage(String password) throws ZenvotroCryptoException {
        // Uses the platform default charset; the key is the 32-byte SHA-256 digest of these bytes,
        // and an empty password throws ZenvotroCryptoException.
        final byte[] pBytes = password.getBytes();
        return getKeyFromBytes(pBytes);
    }

    @Override
    public byte[] generateIV() {
        // A 16-byte IV from the same random source as the keys.
        final int SIZE = 16;
        return getRandomBytes(SIZE);
    }

    @Override
    public byte[] getKey(int KeySize) {
        final CipherKeyGenerator keyGen = new CipherKeyGenerator();
        // CipherKeyGenerator rounds the bit strength up to whole bytes as (KeySize + 7) / 8, e.g.
        // 100 bits yields 13 bytes.
        final KeyGenerationParameters keyGenPara = new KeyGenerationParameters(new SecureRandom(), KeySize);
        keyGen.init(keyGenPara);
        return keyGen.generateKey();
    }

    @Override
    public byte[] getKeyFromBytes(byte[] passwordBytes) throws ZenvotroCryptoException {
        return new DigestSHA256().computeDigest(passwordBytes);
    }

    public byte[] getRandomBytesWithSeed(byte[] seed, int KeySize) throws ZenvotroCryptoException {

        byte[] returnBytes = null;
        try {
            returnBytes = new SecuredRandomBC().getRandomBytesWithSeed(seed,KeySize);
        } catch (NoSuchAlgorithmException e) {
            // Only the message of the NoSuchAlgorithmException is kept.
            throw new ZenvotroCryptoException(e.getMessage());
        }
        return returnBytes;
    }

    public byte[] generateKeyFromHKDF(String input, String salt) throws ZenvotroCryptoException {
        // The joined string is the HKDF input and the salt's own bytes are also the HKDF salt, so
        // the salt feeds the derivation twice; the result is 32 bytes.
        final String concat = PathJoiner.join(input, salt);
        byte[] b = salt.getBytes();
        return new HKDF256Compute().computeHKDFBytes(concat, b);
    }
}
