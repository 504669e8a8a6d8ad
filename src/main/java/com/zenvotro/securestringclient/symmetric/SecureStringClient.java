/*
 * Entry point for the Key-based scheme. The constructor checks the key and derives values from it,
 * then builds an ExpiryChecker and a SymmetricEngine; encrypt and decrypt check expiry and then
 * delegate to the engine. encrypt turns the engine's output into a string with ByteEncryptor.
 * decrypt decodes the string with KeyProvider, decrypts it and reduces the blocks to UTF-8 text.
 * Each checked JCA exception maps to its own numbered SecureStringException message and anything
 * else to the last code, so callers never see the cause.
 */
package com.zenvotro.securestringclient.symmetric;

import com.zenvotro.securestringclient.encoding.ByteEncryptor;
import com.zenvotro.securestringclient.encoding.KeyProvider;
import com.zenvotro.securestringclient.exception.LicenseException;
import com.zenvotro.securestringclient.exception.SecureStringException;
import com.zenvotro.securestringclient.math.BigNumber;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class  SecureStringClient {

    Key key;
    SymmetricEngine engine;
    /**
     * deriveKeys sets all three: if part1 is worth 7 and part3 is 10, productKey is 70, part3Value
     * is 10 and reducedKey is 80.
     */
    BigNumber productKey;
    BigNumber part3Value;
    BigNumber reducedKey;
    ExpiryChecker expiry;


    public SecureStringClient(Key key) {
        this.key = key;
        // deriveKeys runs first, so a null key throws IllegalArgumentException before the engine
        // is built.
        deriveKeys();
        this.expiry = new ExpiryChecker();
        this.engine = new SymmetricEngine(key);
    }

    public void deriveKeys() {

        if (key == null)
            throw new IllegalArgumentException("Key cannot be null");

        productKey = (new BigNumber(key.part1)).multiply(new BigNumber(key.part3));
        part3Value = new BigNumber(key.part3);
        reducedKey = productKey.add(part3Value);
    }

    /*
     *
     *  Decryption starts here
     */
    public String decrypt(String encryptedString) throws SecureStringException, LicenseException {

        // The expiry check sits outside the try block, so its LicenseException reaches the caller
        // unchanged instead of becoming an internal error code.
        if(!expiry.isNotExpired())
            throw new LicenseException("expired");

        byte[] decodedResult;
        try {
            byte[] b = KeyProvider.getInstance().decode(encryptedString);
            byte[] encryptionResult = engine.decrypt(b);
            // engine.decrypt rejects a null cipher with IllegalArgumentException, which the final
            // catch turns into code 508.
            decodedResult = engine.decodeBlocks(encryptionResult);
        } catch (NoSuchAlgorithmException e) {
            throw new SecureStringException("Internal error-501");
        } catch (InvalidAlgorithmParameterException e) {
            throw new SecureStringException("Internal error-502");
        } catch (NoSuchProviderException e) {
            throw new SecureStringException("Internal error-503");
        } catch (IllegalBlockSizeException e) {
            throw new SecureStringException("Internal error-504");
        } catch (BadPaddingException e) {
            throw new SecureStringException("Internal error-505");
        } catch (InvalidKeyException e) {
            throw new SecureStringException("Internal error-506");
        } catch (NoSuchPaddingException e) {
            throw new SecureStringException("Internal error-507");
        } catch (Exception e){
            throw new SecureStringException("Internal error-508");
        }

        // Each encoded byte decodes to at least one byte, so empty output means the input held no
        // frames.
        if (decodedResult.length == 0)
            throw new SecureStringException
                    ("Something went wrong during the encryptionprocess");

        return new String(decodedResult, StandardCharsets.UTF_8);
    }

    public String encrypt(String inputString) throws SecureStringException, LicenseException {

        if(!expiry.isNotExpired())
            throw new LicenseException("expired");

        try {
            // engine.encrypt rejects null or empty input with IllegalArgumentException, which the
            // final catch below reports as code 508.
            byte[] encryptionResult = engine.encrypt(inputString);
            byte[] keyprovider = ByteEncryptor.getInstance().encode(encryptionResult);

            // The bytes are decoded with the platform default charset.
            return new String(keyprovider);

        } catch (NoSuchAlgorithmException e) {
            throw new SecureStringException("Internal error-501");
        } catch (InvalidAlgorithmParameterException e) {
            throw new SecureStringException("Internal error-502");
        } catch (NoSuchProviderException e) {
            throw new SecureStringException("Internal error-503");
        } catch (IllegalBlockSizeException e) {
            throw new SecureStringException("Internal error-504");
        } catch (BadPaddingException e) {
            throw new SecureStringException("Internal error-505");
        } catch (InvalidKeyException e) {
            throw new SecureStringException("Internal error-506");
        } catch (NoSuchPaddingException e) {
            throw new SecureStringException("Internal error-507");
        } catch (Exception e){
            throw new SecureStringException("Internal error-508");
        }
    }

}
