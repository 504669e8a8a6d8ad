/*
 * Builds a new KeyMaterial2 from a 2048-bit RSA key. Its exponent, modulus and P arrive as Base64
 * strings and are decoded to bytes. Two random salts are stored in int byte form, and a 32-byte
 * symmetric key is added. The stored prime is P, a factor of the RSA modulus, so CipherEngine can
 * remove the added multiples of the modulus by reducing modulo it.
 */
package com.zenvotro.securestringclient.session;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.crypto.stdlib.RSAKeyGenerator;
import com.zenvotro.crypto.stdlib.SymKeyGenerator;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoUtils;
import com.zenvotro.securestringclient.encoding.ByteConverter;
import com.zenvotro.securestringclient.exception.SecureStringException;

import java.security.SecureRandom;
import java.util.Random;

public class RsaKeyMaterialGenerator {
    public KeyMaterial2 generate() throws SecureStringException {
        RSAKeyGenerator keyGenerator = new RSAKeyGenerator();
        RSAKey key = keyGenerator.generateKey(2048);
        String exponent = key.E;
        String modulus = key.Modulus;

        KeyMaterial2 k = new KeyMaterial2();
        KeyParameters kp = new KeyParameters();
        Prime p = new Prime();
        ZenvotroCryptoUtils utils = new ZenvotroCryptoUtils();
        byte[] pe = utils.fromBase64toByteArray(exponent);
        byte[] m = utils.fromBase64toByteArray(modulus);
        byte[] p1 = utils.fromBase64toByteArray(key.P);
        p.setValue(p1);

        kp.setPublicExponent(pe);
        kp.setModulus(m);
        Random rand = new SecureRandom();
        // nextInt(1000) yields a value from 0 to 999; encodeByte uses the two salts as a power and
        // as a modulus.
        int salt1Int = rand.nextInt(1000);
        int salt2Int = rand.nextInt(1000);
        byte[] salt1 = ByteConverter.intToBytes(salt1Int);
        byte[] salt2 = ByteConverter.intToBytes(salt2Int);
        kp.setSalt1(salt1);
        kp.setSalt2(salt2);

        SymKeyGenerator symKeyGen = new SymKeyGenerator();
        byte[] encoded = symKeyGen.getKey(32);
        kp.setSymmetricKey(encoded);
        k.setKeys(kp);
        k.setPrime(p);

        return k;
    }
}
