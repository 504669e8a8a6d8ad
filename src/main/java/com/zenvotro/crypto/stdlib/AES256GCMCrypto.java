/*
 * Runs AES-GCM with a 128-bit tag, the stored IV as nonce and no associated data, all set up once
 * by init from the constructor. Encryption appends the tag to the ciphertext and decryption checks
 * it. Both directions go through the shared process helper, which sizes, fills and trims the
 * output.
 */
package com.zenvotro.crypto.stdlib;

import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.AEADBlockCipher;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

public class AES256GCMCrypto implements SymmetricCryptoBasic {

    AESEngine aesEngine;

    GCMBlockCipher gcmBlockCipher;

    KeyParameter keyParameter;

    AEADParameters aeadParams;

    byte[] key;
    byte[] iv;

    private byte[] process(final AEADBlockCipher cipher, final byte[] input) {

        // When encrypting, getOutputSize adds the 16 tag bytes; when decrypting, it subtracts
        // them. For example, 20 plaintext bytes encrypt to 36, and those 36 decrypt back to 20.
        byte[] output = new byte[cipher.getOutputSize(input.length)];
        final int outputSize = cipher.processBytes(input, 0, input.length, output, 0);
        final int finalOutputSize;
        try {
            finalOutputSize = cipher.doFinal(output, outputSize);
        } catch (final InvalidCipherTextException exception) {

            // A tag mismatch during decryption ends up here and leaves as IllegalStateException
            // rather than ZenvotroCryptoException.
            throw new IllegalStateException("unable to encrypt/decrypt", exception);

        }
        // This is the total written by processBytes and doFinal; only that prefix of output holds
        // result bytes.
        final int finalSize = outputSize + finalOutputSize;

        if (finalSize == output.length) {

            return output;

        }

        // Trim the buffer to the number of bytes actually produced
        output = Arrays.copyOf(output, finalSize);
        return output;

    }

    @Override
    public byte[] decryptToBytes(byte[] plaintextAsBytes) throws ZenvotroCryptoException {

        if (plaintextAsBytes == null || plaintextAsBytes.length == 0) {

            throw new ZenvotroCryptoException("Input File Path cannot be null or empty.");

        }

        final GCMBlockCipher gcmBlockCipher = this.gcmBlockCipher;

        // Re-initialising with the stored parameters resets the shared cipher before each call.
        gcmBlockCipher.init(false, this.aeadParams);
        var output = this.process(gcmBlockCipher, plaintextAsBytes);

        return output;


    }

    @Override
    public byte[] encryptFromBytes(byte[] plaintextAsBytes) throws ZenvotroCryptoException {

        if (plaintextAsBytes == null || plaintextAsBytes.length == 0) {

            throw new ZenvotroCryptoException("Input Bytes cannot be null");

        }

        GCMBlockCipher gcmBlockCipher = this.gcmBlockCipher;

        gcmBlockCipher.init(true, this.aeadParams);

        var output = this.process(gcmBlockCipher, plaintextAsBytes);

        return output;

    }

    public AES256GCMCrypto(byte[] key, byte[] iv){
        this.key = key;
        this.iv = iv;
        init();
    }
    public void init(){
        aesEngine = new AESEngine();
        gcmBlockCipher= new GCMBlockCipher(aesEngine);

        keyParameter= new KeyParameter(key);
        // 128 is the tag length in bits, which is 16 bytes.
        aeadParams= new AEADParameters(keyParameter,128,iv,null);
    }
}
