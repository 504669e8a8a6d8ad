/*
 * Produces a Key. rsaKey sets part1 to the product of a new RSA key pair's public and private
 * exponents and puts int salts in part3 and part4. generateKeys then adds a SHA-256 digest of 1024
 * random bytes as part2 and a 256-bit AES key as part5. A missing algorithm is reported as
 * SecureStringException.
 */
package com.zenvotro.securestringclient.symmetric;

import com.zenvotro.securestringclient.exception.SecureStringException;
import com.zenvotro.securestringclient.math.BigNumber;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Random;

import javax.crypto.SecretKey;

public class KeyGenerator {

    /**
     * The SHA-256 digest always returns 32 bytes, whatever the buffer size.
     */
    public byte[] randomHash() throws NoSuchAlgorithmException {
        byte[] buffer = new byte[1024];
        SecureRandom rn = new SecureRandom();
        rn.nextBytes(buffer);

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        return md.digest(buffer);

    }

    /**
     * Returns the raw encoded form of a 256-bit key, which is 32 bytes.
     */
    public byte[] aesKey() throws NoSuchAlgorithmException {
        javax.crypto.KeyGenerator keyGen = javax.crypto.
                KeyGenerator.getInstance("AES");
        keyGen.init(256, new SecureRandom());
        SecretKey aesKey = keyGen.generateKey();

        return aesKey.getEncoded();
    }

    public Key rsaKey() throws NoSuchAlgorithmException {
        Key rsaK = new Key();
        // The lowercase name works because JCA algorithm lookups ignore case.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("rsa");
        gen.initialize(2048);
        KeyPair p = gen.generateKeyPair();

        BigNumber pubKey = BigNumber.valueOf(((RSAPublicKey) p.getPublic()).getPublicExponent());
        BigNumber privKey = BigNumber.valueOf(((RSAPrivateCrtKey) p.getPrivate()).getPrivateExponent());
        rsaK.part1 = pubKey.multiply(privKey).toByteArray();
        Random rand = new SecureRandom();
        // nextInt(100)+10 gives 10 to 109; part3 holds this value, and encodeByte raises the input
        // byte to it.
        int salt1Int = rand.nextInt(100)+10;
        int salt2Int = rand.nextInt(100);
        SymmetricCrypto crypto = new SymmetricCrypto();
        byte[] salt1 = crypto.intToBytes(salt1Int);
        byte[] salt2 = crypto.intToBytes(salt1Int);
        rsaK.part3= salt1;
        rsaK.part4= salt2;


        return rsaK;
    }

    /**
     * A NoSuchAlgorithmException from any of the three steps maps to the same error message.
     */
    public Key generateKeys() throws SecureStringException {
        try {
            Key rsa = rsaKey();
            rsa.part2 = randomHash();
            rsa.part5 = aesKey();
            return rsa;

        } catch (NoSuchAlgorithmException e) {
            throw new SecureStringException("Internal error-401");
        }
    }
}
