/*
 * Turns a string into encrypted bytes and turns decoded bytes back into character bytes, using the
 * key material for both directions. Going out, encryptString maps each UTF-8 byte of the text to a
 * big-number block built from the key's exponent, modulus and two salts. It gives each block a
 * length prefix, joins the blocks and hands them to SymmetricCrypto for encryption with a random
 * IV. Coming back, decrypt delegates to SymmetricCrypto, and decodeBlocks walks the
 * length-prefixed blocks and reduces each one with scramble.
 */
package com.zenvotro.securestringclient.session;

import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;
import com.zenvotro.securestringclient.exception.SecureStringException;
import com.zenvotro.securestringclient.math.BigNumber;
import com.zenvotro.securestringclient.symmetric.ByteBlock;
import com.zenvotro.securestringclient.symmetric.SymmetricCrypto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class CipherEngine {


    /**
     * May be null. Only decrypt and encryptString call checkKey first; the other public methods
     * read this field directly and fail with a NullPointerException when it is null.
     */
    KeyMaterial2 keyMaterial;


    public CipherEngine(KeyMaterial2 key) {
        this.keyMaterial = key;
    }

    public byte[] decrypt(byte[] cipher) throws ZenvotroCryptoException {

        checkKey();
        // Only a null array is rejected here; an empty one is passed on to the codec.
        if (cipher == null)
            throw new IllegalArgumentException
                    ("input cipher cannot be null or empty");

        SymmetricCrypto codec = new SymmetricCrypto();
        byte[] result = codec.decrypt(cipher);
        return result;
    }

    public void checkKey() {
        if (keyMaterial == null)
            throw new IllegalArgumentException("Key cannot be null");
    }

    public byte[] combineBlocks(byte[] input) {
        int offset = 0;
        List<Byte> awesomeList = new ArrayList<>();
        SymmetricCrypto codec = new SymmetricCrypto();

        // Each block is preceded by a 4-byte length
        for (int i = 0; i < input.length; i = i + offset + 4) {
            // offset must come from this block before the loop step runs, since i advances by
            // offset plus the 4-byte prefix: blocks of 2 and 3 bytes give i = 0, 6, 13.
            ByteBlock pe = codec.readChunk(input, i);
            byte[] block = pe.data;
            offset = pe.length;

            byte[] result = scramble(block);
            for (byte b : result) {
                awesomeList.add(b);
            }
        }

        // The boxed list is copied out and unboxed so callers get a plain byte[]; an empty input
        // gives an empty array.
        Byte[] finalByteArray = new Byte[awesomeList.size()];
        awesomeList.toArray(finalByteArray);

        SymmetricCrypto codec2 = new SymmetricCrypto();
        return codec2.toPrimitive(finalByteArray);
    }


    public byte[] decodeBlocks(byte[] input) {
        byte[] output = combineBlocks(input); // a byte[] of characters stream
        return output;
    }

    // Reduces the block modulo the prime, which removes the added multiples of the modulus; the
    // offset of 128 brings a negative byte (any byte of a non-ASCII character) back below zero
    public byte[] scramble(byte[] input) {
        BigNumber num1 = new BigNumber(input);
        BigNumber num2 = new BigNumber(keyMaterial.getPrime().getValue());

        // Example for a block value of 65 + 2p with p above 193: adding 128 gives 193 + 2p, mod p
        // gives 193, and subtracting 128 returns 65.
        return num1.add(BigNumber.valueOf(128)).mod(num2).add(BigNumber.valueOf(-128)).toByteArray();
    }


    public byte[] encodeByte(byte input) {

        // The result is the input byte plus twice the same product, n times (e to the salt1 mod
        // salt2): with e = 3, salt1 = 2, salt2 = 5 and n = 7, 9 mod 5 = 4, n * 4 = 28, and 65
        // becomes 121.
        BigNumber e = new BigNumber(keyMaterial.getKeys().getPublicExponent());
        BigNumber n = new BigNumber(keyMaterial.getKeys().getModulus());


        SymmetricCrypto codec = new SymmetricCrypto();
        int salt1Value = codec.bytesToInt(keyMaterial.getKeys().getSalt1());
        int salt2Value = codec.bytesToInt(keyMaterial.getKeys().getSalt2());

        // The size of e.pow grows with salt1, so the integer value of the salt sets the cost of
        // every byte; a zero salt2 makes the mod divisor zero.
        BigNumber ea = e.pow(salt1Value);
        BigNumber base = ea.mod(BigNumber.valueOf((long) salt2Value));

        BigNumber result2 = n.multiply(base);
        BigNumber ea2 = e.pow(salt2Value);
        BigNumber base2 = ea.mod(BigNumber.valueOf((long) salt1Value));

        BigNumber y = n.multiply(base);

        BigNumber hi1 = BigNumber.valueOf((long) input);

        return hi1.add(result2).add(y).toByteArray();
    }

    public byte[] encodeString(String input) throws SecureStringException {
        byte[] stringBytes;
        SymmetricCrypto bb = new SymmetricCrypto();
        List<Byte> awesomeList = new ArrayList<>();
        try {
            stringBytes = input.getBytes(StandardCharsets.UTF_8);
            // Encoding works per UTF-8 byte, so a two-byte character such as é yields two prefixed
            // blocks.
            for (byte b : stringBytes) {
                byte[] k2 = encodeByte(b);
                byte[] blocks = bb.withLengthPrefix(k2);
                for (byte block : blocks) {
                    awesomeList.add(block);
                }
            }
        } catch (Exception e) {
            // Any failure inside the loop, including a null input reaching getBytes, surfaces as
            // SecureStringException without the original cause.
            throw new SecureStringException
                    ("something wrong while during encryption ");

        }


        Byte[] finalByteArray = new Byte[awesomeList.size()];
        awesomeList.toArray(finalByteArray);


        SymmetricCrypto codec2 = new SymmetricCrypto();
        return codec2.toPrimitive(finalByteArray);
    }

    public byte[] encryptString(String s) throws SecureStringException, ZenvotroCryptoException {
        checkKey();

        // Null input is not checked here; it reaches encodeString and comes back as
        // SecureStringException.
        byte[] c1 = encodeString(s);
        SymmetricCrypto codec = new SymmetricCrypto();
        // The joined blocks are encrypted under the symmetric key taken from the key material.
        byte[] result = codec.encryptWithRandomIv(c1, keyMaterial.getKeys().getSymmetricKey());
        return result;
    }
}
