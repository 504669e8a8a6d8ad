/*
 * Holds one half of an RSA key as unsigned BigIntegers and runs single-block PKCS#1 v1.5
 * operations for its encryptor and decryptor subclasses. Construction fixes the modulus, exponent
 * and isPrivate. Every process call builds a fresh engine, so calls share no cipher state.
 */
package com.zenvotro.crypto.rsa;

import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.preconditions.Strings;

import java.math.BigInteger;

import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;

/**
 * RSA encryption/decryption base class. Wraps the key components into BigInteger objects
 * and feeds them as RSAKeyParameters into the lightweight BouncyCastle PKCS#1 cipher.
 */

abstract class ZenvotroRSACrypto {

    protected final BigInteger modulus;
    protected final BigInteger exponent;
    /**
     * Picks D or E in the key constructor, and the same flag is passed as the key kind to
     * RSAKeyParameters, so it must match the exponent held.
     */
    protected final boolean isPrivate;

    public ZenvotroRSACrypto(BigInteger modulus, BigInteger exponent, boolean isPrivate) {
        this.modulus = modulus;
        this.exponent = exponent;
        this.isPrivate = isPrivate;
    }

    public void verifyInput(String input) {
        if (Strings.isNullOrEmpty(input)) {
            throw new IllegalArgumentException("Input cannot be null or empty");
        }
    }

    public void verifyInput(byte[] input) {
        if (input == null || input.length == 0) {
            throw new IllegalArgumentException("Input cannot be null or empty");
        }
    }

    public ZenvotroRSACrypto(RSAKey key, boolean isPrivate) {
        this.isPrivate = isPrivate;
        // Modulus and Exponents are read as unsigned, so a 2's complement form (with its leading
        // zero byte) and an unsigned one give the same number
        // Here we are unwrapping the base64 encoded string from a key object
        this.modulus = getBigInt(key.Modulus);
        if (isPrivate) {
            this.exponent = getBigInt(key.D);
        } else {
            this.exponent = getBigInt(key.E);
        }
    }
    /**
     * Empty tokens are rejected before decoding. Signum 1 keeps a high leading byte positive: a
     * single byte 0x80 reads as 128, not -128.
     */
    private BigInteger getBigInt(String token) {
        verifyInput(token);
        Base64Codec codec = new Base64Codec();
        byte[] tokenAsBytes = codec.decode(token);
        return new BigInteger(1, tokenAsBytes);
    }

    public byte[] process(byte[] input, boolean encryptMode) {
        // This check sits outside the try, so empty or null input surfaces as
        // IllegalArgumentException rather than CryptoException.
        verifyInput(input);
        
        try {
            var cipherEngine = new RSAEngine();
            var paddingScheme = new PKCS1Encoding(cipherEngine);
            paddingScheme.init(encryptMode, new RSAKeyParameters(this.isPrivate, modulus, exponent));
            // processBlock handles one block only. With a 2048-bit modulus, encryption accepts at
            // most 256 - 11 = 245 input bytes.
            return paddingScheme.processBlock(input, 0, input.length);
        } catch (Exception e) {
            throw new CryptoException("Failed to decrypt", e);
        }
    }


}
