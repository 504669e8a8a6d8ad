/*
 * Builds the encrypted pieces of a recovery backup. A passphrase key is derived with HKDF from the
 * user id, the passphrase and a fresh salt, and that key wraps the random key. The random key in
 * turn encrypts the serialized user keys and master key. The salt travels with the wrapped random
 * key, so Recovery can derive the same passphrase key again from it.
 */
package com.zenvotro.passwordless.auth.mobile.recovery;

import com.zenvotro.crypto.aes.AESEncryptor;
import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.key.KeyProtoConverter;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.mobile.recovery.common.KeyMaterial;
import com.zenvotro.passwordless.auth.mobile.recovery.util.HKDFGenerator;

import java.security.SecureRandom;

public class Encryptor {

    /**
     * Encrypts the recovery data; its own key bytes are what encryptRandomKey wraps.
     */
    private final AESKey randomKey;
    private final AESKey masterKey;
    private final UserKeys userKeys;
    private final byte[] userId;
    private final byte[] passphrase;

    public Encryptor(AESKey randomKey, AESKey masterKey, UserKeys userKeys, byte[] userId, byte[] passphrase) {
        this.randomKey = randomKey;
        this.masterKey = masterKey;
        this.userKeys = userKeys;
        this.userId = userId;
        this.passphrase = passphrase;
    }

    private byte[] generateSalt(int numberOfBytes) {
        byte[] salt = new byte[numberOfBytes];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(salt);
        return salt;
    }

    /**
     * Encrypts only the random key's key bytes under the supplied key. The result keeps the random
     * key's IV unencrypted and carries the caller's salt through unchanged.
     */
    public KeyMaterial encryptRandomKey(KeyMaterial keyMaterial) {
        AESKey passphraseKey = keyMaterial.getKey();
        byte[] salt = keyMaterial.getSalt();
        AESEncryptor encryptor = new AESEncryptorImpl(passphraseKey);
        byte[] encryptRandomKey = encryptor.encryptToBytes(randomKey.getKey());
        AESKey secondary = new AESKey();
        secondary.setKey(encryptRandomKey);
        secondary.setIv(randomKey.getIv());
        return new KeyMaterial(salt, secondary);
    }

    /**
     * The returned AESKey holds ciphertext in its key field, paired with the master key's IV; it
     * is a container, not a usable key.
     */
    public AESKey encryptRecoveryKeyData() {
        AESEncryptor encryptor = new AESEncryptorImpl(randomKey);
        byte[] encryptedRecoveryData = encryptor
                .encryptToBytes(new KeyProtoConverter().convert(userKeys, masterKey).toByteArray());
        AESKey aesKey = new AESKey();
        aesKey.setKey(encryptedRecoveryData);
        aesKey.setIv(masterKey.getIv());
        return aesKey;
    }

    public byte[] encryptUserId(AESKey key, byte[] userId) {
        AESEncryptor encryptor = new AESEncryptorImpl(key);
        return encryptor.encryptToBytes(userId);
    }

    /**
     * Example: a 16-byte random salt yields a 32-byte key and a 16-byte IV from one HKDF instance.
     * Recovery.generatePassphraseKey repeats these sizes to reach the same key.
     */
    public KeyMaterial generatePassphraseKey() {
        byte[] salt = generateSalt(16);
        HKDFGenerator hkdfGenerator = new HKDFGenerator(userId, passphrase, salt);
        byte[] key = hkdfGenerator.generate(32);
        byte[] iv = hkdfGenerator.deriveIV(16);
        AESKey aesKey = new AESKey();
        aesKey.setKey(key);
        aesKey.setIv(iv);
        return new KeyMaterial(salt, aesKey);
    }

}
