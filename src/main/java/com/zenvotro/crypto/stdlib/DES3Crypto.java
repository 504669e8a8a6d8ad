/*
 * Encrypts and decrypts byte arrays with Triple DES in CBC mode with block padding, using Bouncy
 * Castle. The constructor stores the key and IV, then init builds the engine, CBC and padding
 * chain. Both methods share that one padded cipher and re-initialise it on every call, so each
 * call sets its own direction and starts from an empty buffer.
 */
package com.zenvotro.crypto.stdlib;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class DES3Crypto implements SymmetricCryptoBasic {
    DESedeEngine dese3ngine;
    CBCBlockCipher cbcCipher;
    PaddedBufferedBlockCipher paddedCipher;
    KeyParameter keyParameter;
    ParametersWithIV keyWithIV;
    byte[] key;
    byte[] iv;
    @Override
    public byte[] decryptToBytes(byte[] plaintextAsBytes) throws ZenvotroCryptoException {

        if(plaintextAsBytes==null || plaintextAsBytes.length==0) {
            throw new ZenvotroCryptoException("Input File Path cannot be null or empty.");
        }
        final PaddedBufferedBlockCipher cipher = this.paddedCipher;
        // Initialising with false selects decryption and clears any bytes left from an earlier
        // call.
        cipher.init(false, this.keyWithIV);
        byte[] output = new byte[cipher.getOutputSize(plaintextAsBytes.length)];
        final int outputSize = cipher.processBytes(plaintextAsBytes, 0, plaintextAsBytes.length, output, 0);

        try {
            // doFinal decrypts the held-back last block, strips its padding and returns that
            // count. For example, 16 bytes encrypting 10 bytes of data gives 8 from processBytes
            // and 2 here, so the result is 10.
            var cipherText = new byte[cipher.doFinal(output, outputSize) + outputSize];
            // Copies only the real plaintext, dropping the padding room left at the end of output.
            System.arraycopy(output, 0, cipherText, 0, cipherText.length);

            return cipherText;
        } catch (final DataLengthException | IllegalStateException | InvalidCipherTextException exception) {

            // Library failures, such as bad padding or a wrong input length, are rethrown with
            // only their message.
            throw new ZenvotroCryptoException(exception.getMessage());
        }
    }

    @Override
    public byte[] encryptFromBytes(byte[] plaintextAsBytes) throws ZenvotroCryptoException {

        if (plaintextAsBytes == null || plaintextAsBytes.length == 0) {

            throw new ZenvotroCryptoException("Input Bytes cannot be null");

        }

        PaddedBufferedBlockCipher cipher = this.paddedCipher;
        cipher.init(true, keyWithIV);
        // For encryption this size already includes the padding, so 10 input bytes give a 16-byte
        // buffer.
        byte[] output = new byte[cipher.getOutputSize(plaintextAsBytes.length)];

        int outputSize = cipher.processBytes(plaintextAsBytes, 0, plaintextAsBytes.length, output, 0);

        try {
            // Writes the final padded block after the bytes already produced, filling the buffer
            // exactly.
            cipher.doFinal(output, outputSize);
            return output;
        } catch (final DataLengthException | IllegalStateException | InvalidCipherTextException exception) {

            throw new ZenvotroCryptoException(exception.getMessage());
        }

    }

    public DES3Crypto(byte[] key, byte[] iv){
        this.key = key;
        this.iv = iv;
        init();
    }
    public void init(){
        dese3ngine = new DESedeEngine();
        cbcCipher= new CBCBlockCipher(dese3ngine);
        paddedCipher = new PaddedBufferedBlockCipher(this.cbcCipher);

        // DESede accepts 16- or 24-byte keys. A wrong key size is only rejected later, when a
        // method calls cipher.init.
        keyParameter= new KeyParameter(key);
        keyWithIV = new ParametersWithIV(keyParameter, iv);
    }
}
