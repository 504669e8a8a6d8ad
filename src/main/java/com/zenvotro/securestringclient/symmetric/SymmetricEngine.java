/*
 * Encodes a string into length-prefixed big-number blocks and encrypts them under a symmetric key,
 * and decodes such blocks back to character bytes, taking every parameter from the fields of a
 * Key. part1 is both the multiplier in encodeByte and the divisor in scramble, so each encoded
 * byte is its own value plus a multiple of part1 that decoding strips off. part3 and part4 supply
 * the exponents and part5 the symmetric key. encrypt encodes and then encrypts, while decrypt and
 * decodeBlocks cover the reverse steps.
 */
package com.zenvotro.securestringclient.symmetric;

import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;
import com.zenvotro.securestringclient.math.BigNumber;
import com.zenvotro.util.preconditions.Strings;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class SymmetricEngine {

    /**
     * May be null. Only decrypt and encrypt call checkKey; the other methods dereference it
     * directly.
     */
    Key key;

    public SymmetricEngine(Key key) {
        this.key = key;
    }

    public byte[] decrypt(byte[] cipher) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, ZenvotroCryptoException {

        checkKey();
        // Only null is rejected; an empty array goes on to the codec.
        if (cipher == null)
            throw new IllegalArgumentException
                    ("input cipher cannot be null or empty");

        SymmetricCrypto symcrypto = new SymmetricCrypto();
        byte[] result = symcrypto.decrypt(cipher);
        return result;
    }

    public void checkKey() {
        if (key == null)
            throw new IllegalArgumentException("Key cannot be null");
    }

    public byte[] combineBlocks(byte[] input) {
        int offset = 0;
        List<Byte> awesomeList = new ArrayList<>();
        SymmetricCrypto crypto = new SymmetricCrypto();

        // Each block is preceded by a 4-byte length
        for (int i = 0; i < input.length; i = i + offset + 4) {
            // i moves past the 4-byte prefix plus the block just read, so offset must be taken
            // from this block first: blocks of 2 and 3 bytes give i = 0, 6, 13.
            ByteBlock pe = crypto.readChunk(input, i);
            byte[] block = pe.data;
            offset = pe.length;

            byte[] result = scramble(block);
            for (byte b : result) {
                awesomeList.add(b);
            }
        }

        Byte[] finalByteArray = new Byte[awesomeList.size()];
        awesomeList.toArray(finalByteArray);

        SymmetricCrypto codec2 = new SymmetricCrypto();
        return codec2.toPrimitive(finalByteArray);
    }


    public byte[] decodeBlocks(byte[] input) {
        byte[] output = combineBlocks(input); // a byte[] of characters stream
        return output;
    }

    // Reduces the block modulo part1, which removes the added multiples of it; the offset of 128
    // brings a negative byte (any byte of a non-ASCII character) back below zero
    public byte[] scramble(byte[] input) {
        BigNumber num1 = new BigNumber(input);
        BigNumber num2 = new BigNumber(key.part1);

        // With a block value of 65 + k * part1 and part1 above 193, adding 128 leaves 193 after
        // the mod, and subtracting 128 gives 65.
        return num1.add(BigNumber.valueOf(128)).mod(num2).add(BigNumber.valueOf(-128)).toByteArray();
    }


    public byte[] encodeByte(byte input) {

        // e is part1, the same value that scramble reduces by.
        BigNumber e = new BigNumber(key.part1);


        SymmetricCrypto crypto = new SymmetricCrypto();
        int salt1Value = crypto.bytesToInt(key.part3);
        int salt2Value = crypto.bytesToInt(key.part4);

        // Math.pow works in double, so large powers lose precision or become infinite, and
        // BigDecimal.valueOf throws NumberFormatException on infinity, which encodeString turns
        // into IllegalArgumentException. Rounding does not affect decoding, because ea is still an
        // integer multiplied by part1.
        BigNumber ea = BigNumber.valueOf(BigDecimal.valueOf(Math.pow(input,salt1Value)).toBigInteger());
        BigNumber eb = BigNumber.valueOf(BigDecimal.valueOf(Math.pow(input,salt2Value)).toBigInteger());

        BigNumber y = e.multiply(ea);
        BigNumber y2 = e.multiply(eb);
        BigNumber hi1 = BigNumber.valueOf((long) input);

        // The result is input + part1 * (input^part3 + input^part4): with input 65, part1 257,
        // part3 2 and part4 3 this is 65 + 257 * (4225 + 274625) = 71664515, which scramble brings
        // back to 65.
        return y.add(hi1).add(y2).toByteArray();
    }

    public byte[] encodeString(String input) {
        byte[] stringBytes;
        SymmetricCrypto crypto = new SymmetricCrypto();
        List<Byte> awesomeList = new ArrayList<>();
        try {
            stringBytes = input.getBytes(StandardCharsets.UTF_8);
            // Each UTF-8 byte becomes its own prefixed block, so multi-byte characters give
            // several blocks.
            for (byte b : stringBytes) {
                byte[] k2 = encodeByte(b);
                byte[] blocks = crypto.withLengthPrefix(k2);
                for (byte block : blocks) {
                    awesomeList.add(block);
                }
            }
        } catch (Exception e) {
            // Any failure, including infinite powers from encodeByte, is rethrown as
            // IllegalArgumentException without its cause.
            throw new IllegalArgumentException
                    ("something wrong while during encryption ");

        }


        Byte[] finalByteArray = new Byte[awesomeList.size()];
        awesomeList.toArray(finalByteArray);


        SymmetricCrypto codec2 = new SymmetricCrypto();
        return codec2.toPrimitive(finalByteArray);
    }

    public byte[] encrypt(String s) throws NoSuchProviderException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, ZenvotroCryptoException {
        checkKey();

        // Both empty and null strings are rejected here, before any encoding.
        if (Strings.isNullOrEmpty(s))
            throw new IllegalArgumentException("The input string cannot be null or empty");

        byte[] c1 = encodeString(s);
        SymmetricCrypto symcrypto = new SymmetricCrypto();
        // part5 is the key handed to the symmetric step.
        byte[] result = symcrypto.encryptWithRandomIv(c1, key.part5);

        return result;
    }
}
