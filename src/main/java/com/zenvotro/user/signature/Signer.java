/*
 * Produces a signature string by digesting the data, encrypting that digest with the RSA key, and
 * Base64-encoding the encrypted bytes.
 */
package com.zenvotro.user.signature;

import com.zenvotro.crypto.rsa.ZenvotroRSAEncryptor;
import com.zenvotro.crypto.stdlib.RSAKey;

import java.util.Base64;

class Signer {
    public static String sign(
            String dataUtf8,
            RSAKey rsaKey
    ){
        try {
            byte[] digest = SignDigestComputer.compute(dataUtf8);
            byte[] encryptedDigest = new ZenvotroRSAEncryptor(rsaKey, true).encrypt(digest);
            return Base64.getEncoder().encodeToString(encryptedDigest);
        } catch (Exception e){
            throw new SignatureException("Failed to sign data", e);
        }
    }
}
