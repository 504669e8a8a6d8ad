/*
 * Generates an RSA key pair with Bouncy Castle and copies every public and private component into
 * a new RSAKey, each as convertToBase64 of the BigInteger's toByteArray bytes. RSACryptoSystem
 * later reads Modulus and D as unsigned values and E as a signed one; this works because
 * toByteArray of a positive number leaves the top bit of the first byte clear. The 2048 and 4096
 * methods only fix the size passed to generateKey.
 */
package com.zenvotro.crypto.stdlib;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.spec.RSAKeyGenParameterSpec;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.util.PrimeCertaintyCalculator;

public class RSAKeyGenerator implements AsymmetricKeyGeneration {

    @Override
    public RSAKey generateKey(int size) {
        final RSAKey key = new RSAKey();
        final RSAKeyPairGenerator keygen = new RSAKeyPairGenerator();
        final SecureRandom srand = new SecureRandom();
        // F4 is the public exponent 65537.
        final BigInteger publicExponentValue = RSAKeyGenParameterSpec.F4;

        // Bouncy Castle picks the prime certainty from the key size, asking for a higher certainty
        // for larger sizes.
        final int certainty = PrimeCertaintyCalculator.getDefaultCertainty(size);
        keygen.init(new RSAKeyGenerationParameters(publicExponentValue, srand, size, certainty));
        final AsymmetricCipherKeyPair kp = keygen.generateKeyPair();

        final RSAKeyParameters publicKey = (RSAKeyParameters) kp.getPublic();
        key.E = new ZenvotroCryptoUtils().convertToBase64(publicKey.getExponent().toByteArray());

        final RSAPrivateCrtKeyParameters privateKey = (RSAPrivateCrtKeyParameters) kp.getPrivate();

        // toByteArray may add a leading zero byte to keep the value positive, e.g. a 2048-bit
        // modulus with its top bit set gives 257 bytes; the unsigned read in RSACryptoSystem
        // ignores it.
        key.Modulus = new ZenvotroCryptoUtils().convertToBase64(privateKey.getModulus().toByteArray());

        key.P = new ZenvotroCryptoUtils().convertToBase64(privateKey.getP().toByteArray());
        key.Q = new ZenvotroCryptoUtils().convertToBase64(privateKey.getQ().toByteArray());

        key.DP = new ZenvotroCryptoUtils().convertToBase64(privateKey.getDP().toByteArray());
        // getExponent on the private parameters is the private exponent, stored as D, not the
        // public one.
        key.D = new ZenvotroCryptoUtils().convertToBase64(privateKey.getExponent().toByteArray());
        key.DQ = new ZenvotroCryptoUtils().convertToBase64(privateKey.getDQ().toByteArray());

        // InverseQ holds the CRT coefficient from getQInv; of all these fields, RSACryptoSystem
        // reads only Modulus, E and D.
        key.InverseQ = new ZenvotroCryptoUtils().convertToBase64(privateKey.getQInv().toByteArray());
        return key;
    }

    @Override
    public RSAKey generateRSA2048Key() {
        final int RSA2048_SIZE = 2048;
        return generateKey(RSA2048_SIZE);
    }

    @Override
    public RSAKey generateRSA4096Key() {
        final int RSA4096_SIZE = 4096;
        return generateKey(RSA4096_SIZE);
    }
}
