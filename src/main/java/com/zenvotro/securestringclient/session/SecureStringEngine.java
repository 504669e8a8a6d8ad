/*
 * Entry point for the session scheme. create loads the key material into a CipherEngine and an
 * ExpiryChecker, and encrypt and decrypt wrap that engine with input and expiry checks. encrypt
 * passes the cipher bytes through ByteEncryptor to get a string. decrypt turns the string back
 * into bytes with KeyProvider, decrypts them and reduces the blocks to UTF-8 text. Instances must
 * come from create, because a directly constructed one has a null checker and a null encryptor.
 */
package com.zenvotro.securestringclient.session;

import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;
import com.zenvotro.securestringclient.encoding.ByteEncryptor;
import com.zenvotro.securestringclient.encoding.KeyProvider;
import com.zenvotro.securestringclient.exception.LicenseException;
import com.zenvotro.securestringclient.exception.SecureStringException;
import com.zenvotro.securestringclient.symmetric.ExpiryChecker;
import com.zenvotro.util.preconditions.Strings;

import java.nio.charset.StandardCharsets;

public final class SecureStringEngine {


    KeyMaterial2 keyMaterial;
    KeyParameters keyParams;
    Prime prime;
    CipherEngine encryptor;
    ExpiryChecker licenseChecker;

    public static SecureStringEngine create(KeyMaterial2 keyMaterial) {
        SecureStringEngine result = new SecureStringEngine();
        result.keyMaterial = keyMaterial;
        // loadKeys throws on null key material, so create fails before the checker and encryptor
        // are built.
        result.loadKeys();
        result.licenseChecker = new ExpiryChecker();
        result.encryptor = new CipherEngine(keyMaterial);
        return result;
    }

    /**
     * Copies the keys and the prime only when they are non-null; otherwise the fields stay null.
     */
    public void loadKeys() {
        if (keyMaterial == null)
            throw new IllegalArgumentException("Key cannot be null");

        if (keyMaterial.getKeys() != null)
            keyParams = keyMaterial.getKeys();


        if (keyMaterial.getPrime() != null) {
            prime = keyMaterial.getPrime();
        }
    }

    /**
     * The input check comes before the expiry check, so null or empty input throws
     * IllegalArgumentException even after expiry. The returned String uses the platform default
     * charset.
     */
    public String encrypt(String input) throws SecureStringException,
            IllegalArgumentException, LicenseException, ZenvotroCryptoException {
        if (Strings.isNullOrEmpty(input))
            throw new IllegalArgumentException("input is either null or empty");

        if (!licenseChecker.isNotExpired())
            throw new LicenseException("software expired, please connect with Acme Software support@vendor.example");

        byte[] result1 = encryptor.encryptString(input);
        byte[] result2 = ByteEncryptor.getInstance().encode(result1);
        return new String(result2);
    }


    /**
     * Because every input byte decodes to a block of at least one byte, an empty result is treated
     * as an error rather than returned as an empty string.
     */
    public String decrypt(String input) throws SecureStringException,
            LicenseException, ZenvotroCryptoException {

        if (Strings.isNullOrEmpty(input))
            throw new IllegalArgumentException("input is either null or empty");

        if (!licenseChecker.isNotExpired())
            throw new LicenseException("software expired, please connect with Acme Software support@vendor.example");

        byte[] cipher = KeyProvider.getInstance().decode(input);
        byte[] plain = encryptor.decrypt(cipher);
        byte[] result = encryptor.decodeBlocks(plain);

        if (result.length == 0)
            throw new SecureStringException("error in processing");

        return new String(result, StandardCharsets.UTF_8);
    }


}
