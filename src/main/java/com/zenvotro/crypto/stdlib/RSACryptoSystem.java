/*
 * Performs RSA encryption and decryption with PKCS#1 v1.5 padding over Bouncy Castle's raw RSA
 * engine, using an RSAKey whose fields hold Base64 text. Every encrypt variant converts its input
 * to bytes and ends in encryptFromBytes, which uses Modulus and E; every decrypt variant ends in
 * decryptToBytes(byte[]), which uses Modulus and D. Each call builds a fresh cipher from the key
 * fields, so the only state kept between calls is the key reference and the cipherText field.
 */
package com.zenvotro.crypto.stdlib;

import com.zenvotro.crypto.stdlib.utils.Strings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class RSACryptoSystem implements AsymmetricEncryption {

    /**
     * Overwritten with the latest result by the string and Base64 encrypt methods;
     * encryptFromBytes on its own does not set it.
     */
    byte[] cipherText;
    RSAKey key;

    public RSACryptoSystem(RSAKey key2) {

        // The reference is kept, not copied, so later edits to the key's fields affect later
        // calls.
        key = key2;
    }

    /**
     * Throws unchecked IllegalArgumentException for null fields only; empty strings pass here and
     * are caught by the checks inside decryptToBytes.
     */
    public void checkPrivateKey() {
        if (key.D == null || key.Modulus == null)
            throw new IllegalArgumentException(ErrorMessages.PRIVATE_KEY_ERROR);
    }

    public void checkPublicKey() {
        if (key.E == null || key.Modulus == null)
            throw new IllegalArgumentException(ErrorMessages.PUBLIC_KEY_ERROR);
    }

    @Override
    public byte[] decryptToBytes(byte[] input) throws ZenvotroCryptoException {
        checkPrivateKey();
        PKCS1Encoding cipher = new PKCS1Encoding(new RSAEngine());
        byte[] SModulus;
        BigInteger eModulus;
        // convert to bytes and then to big-integer
        if (Strings.isNullOrEmpty(key.Modulus))
            throw new ZenvotroCryptoException("");

        SModulus = new ZenvotroCryptoUtils().fromBase64toByteArray(key.Modulus);
        // Signum 1 reads the bytes as unsigned big-endian, so a leading zero byte from toByteArray
        // is harmless and a first byte of 0x80 or more still gives a positive value, e.g. {0x80}
        // becomes 128 rather than -128.
        eModulus = new BigInteger(1, SModulus);

        byte[] DByte;
        if (Strings.isNullOrEmpty(key.D))
            throw new ZenvotroCryptoException("");
        DByte = new ZenvotroCryptoUtils().fromBase64toByteArray(key.D);
        BigInteger D = new BigInteger(1, DByte);

        // false selects decryption and the true flag marks the parameters as private; only modulus
        // and exponent are used, not the CRT values.
        cipher.init(false, new RSAKeyParameters(true, eModulus, D));
        try {
            // A null input throws NullPointerException; only padding failures arrive as
            // InvalidCipherTextException and are rewrapped with their message.
            return cipher.processBlock(input, 0, input.length);
        } catch (InvalidCipherTextException e) {
            throw new ZenvotroCryptoException(e.getMessage());
        }
    }

    public byte[] decryptToBytes(String inputBase64Str) throws ZenvotroCryptoException {
        if (Strings.isNullOrEmpty(inputBase64Str))
            throw new ZenvotroCryptoException("");
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet,
        // unlike the basic decoder used by decryptToString.
        return decryptToBytes(Base64.getMimeDecoder().decode(inputBase64Str));
    }

    @Override
    public String decryptToUTF8String(byte[] decryptFromBytes) throws ZenvotroCryptoException {
        final byte[] output = decryptToBytes(decryptFromBytes);
        // Decrypted bytes that are not valid UTF-8 become replacement characters rather than an
        // exception.
        String stringReturn = null;
        if (output != null)
            stringReturn = new String(output, StandardCharsets.UTF_8);
        return stringReturn;
    }

    public String decryptToString(String inputString) throws ZenvotroCryptoException {
        if (Strings.isNullOrEmpty(inputString))
            throw new ZenvotroCryptoException("");
        // The basic decoder throws IllegalArgumentException on any character outside the Base64
        // alphabet, line breaks included.
        final byte[] decryptTo = Base64.getDecoder().decode(inputString);
        return decryptToUTF8String(decryptTo);
    }

    @Override
    public String decryptToBase64String(byte[] decryptFromBytes) throws ZenvotroCryptoException {
        final byte[] output = decryptToBytes(decryptFromBytes);
        String stringReturn = null;
        if (output != null)
            stringReturn = new ZenvotroCryptoUtils().convertToBase64(output);
        return stringReturn;
    }

    @Override
    public String decryptBase64ToBase64S(String inputBase64Str) throws ZenvotroCryptoException {
        final ZenvotroCryptoUtils zcu = new ZenvotroCryptoUtils();
        // No empty check runs here, unlike the other string entry points; the input goes straight
        // to fromBase64toByteArray.
        final byte[] temp = decryptToBytes(zcu.fromBase64toByteArray(inputBase64Str));
        String stringReturn = null;
        if (temp != null)
            stringReturn = zcu.convertToBase64(temp);

        return stringReturn;
    }

    @Override
    public byte[] encryptFromBytes(byte[] input) throws ZenvotroCryptoException {
        checkPublicKey();
        PKCS1Encoding cipher = new PKCS1Encoding(new RSAEngine());

        // There is no empty-string check on Modulus or E before decoding, unlike decryptToBytes.
        final byte[] SModulus = new ZenvotroCryptoUtils().fromBase64toByteArray(key.Modulus);
        final BigInteger eModulus = new BigInteger(1, SModulus);

        final byte[] eByte = new ZenvotroCryptoUtils().fromBase64toByteArray(key.E);
        // Read as signed, but E is stored from toByteArray of a positive value, so the value
        // matches: 65537 is stored as {0x01, 0x00, 0x01} and decodes back to 65537.
        final BigInteger E = new BigInteger(eByte);

        // PKCS#1 v1.5 encryption adds random padding, so encrypting the same input twice gives
        // different ciphertexts; the input may be at most the modulus length minus 11 bytes, e.g.
        // 245 bytes for a 2048-bit key.
        cipher.init(true, new RSAKeyParameters(false, eModulus, E));
        try {
            return cipher.processBlock(input, 0, input.length);
        } catch (InvalidCipherTextException e) {
            throw new ZenvotroCryptoException(e.getMessage());
        }
    }

    @Override
    public String encryptFromBytesToBase64(byte[] input) throws ZenvotroCryptoException {
        return new ZenvotroCryptoUtils().convertToBase64(encryptFromBytes(input));
    }

    @Override
    public byte[] encryptFromString(String inputString) throws ZenvotroCryptoException {
        // Empty text throws unchecked IllegalArgumentException, while the decrypt string methods
        // throw ZenvotroCryptoException for the same case.
        if (Strings.isNullOrEmpty(inputString))
            throw new IllegalArgumentException(ErrorMessages.INPUT_MESSAGE_ERROR);

        // The text is encoded with the platform default charset before encryption.
        cipherText = encryptFromBytes(inputString.getBytes());
        return cipherText;
    }

    @Override
    public String encryptFromStringToBase64(String inputString) throws ZenvotroCryptoException {
        if (Strings.isNullOrEmpty(inputString))
            throw new IllegalArgumentException(ErrorMessages.INPUT_MESSAGE_ERROR);

        cipherText = encryptFromBytes(inputString.getBytes());
        return new ZenvotroCryptoUtils().convertToBase64(cipherText);
    }

    @Override
    public byte[] encryptFromBase64(String base64Str) throws ZenvotroCryptoException {
        if (Strings.isNullOrEmpty(base64Str))
            throw new IllegalArgumentException(ErrorMessages.INPUT_MESSAGE_ERROR);

        // The Base64 text is decoded first, so the raw bytes are encrypted, not the Base64
        // characters.
        cipherText = encryptFromBytes(new ZenvotroCryptoUtils().fromBase64toByteArray(base64Str));
        return cipherText;
    }

    @Override
    public String encryptFromBase64toBase64(String base64Str) throws ZenvotroCryptoException {
        if (Strings.isNullOrEmpty(base64Str))
            throw new IllegalArgumentException(ErrorMessages.INPUT_MESSAGE_ERROR);

        cipherText = encryptFromBytes(new ZenvotroCryptoUtils().fromBase64toByteArray(base64Str));
        return new ZenvotroCryptoUtils().convertToBase64(cipherText);
    }
}
