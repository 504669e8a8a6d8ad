/*
 * Keeps string values AES-encrypted under a master key in one named table, addressed by a string
 * key. upsert draws a new IV for each write, encrypts the value and stores the ciphertext with the
 * Base64-encoded IV; get decodes that IV and decrypts with the same master key. Master key and
 * table name are fixed per instance, so a value can be read back only through a store built with
 * the same key and table.
 */
package com.zenvotro.user.local.auth;

import com.zenvotro.crypto.aes.AESDecryptorImpl;
import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.IVGenerator;
import com.zenvotro.crypto.keygen.IVGeneratorImpl;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;
import com.zenvotro.util.codec.binary.Base64Codec;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class StringStore {
    private final EncryptedDataDBClient encryptedDataDBClient;
    private final IVGenerator ivGenerator = new IVGeneratorImpl();
    private final Base64Codec codec = new Base64Codec();
    private final byte[] masterKey;

    public StringStore(
            ConnectionManager connectionManager,
            byte[] masterKey,
            String tableName
    ) {
        this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, tableName);
        this.masterKey = masterKey;
    }

    /**
     * Drops the integer result from the database client so the public methods return plain Void
     * futures.
     */
    private static Void ignoreUpsertResult(Integer result) {
        return null;
    }

    private static Void ignoreDeleteResult(Integer result) {
        return null;
    }

    public CompletableFuture<Void> delete(String key) {
        return encryptedDataDBClient.delete(key)
                .thenApply(StringStore::ignoreDeleteResult);
    }

    public CompletableFuture<String> get(String key) {
        return encryptedDataDBClient.get(key)
                .thenApply(encryptedData -> {
                    // The IV is stored Base64-encoded next to the data and must be decoded to raw
                    // bytes before the key is rebuilt.
                    byte[] iv = codec.decode(encryptedData.getIv());
                    AESKey aesKey = new AESKey(masterKey, iv);
                    AESDecryptorImpl decryptor = new AESDecryptorImpl(aesKey);
                    return decryptor.decrypt(encryptedData.getData());
                });
    }

    public CompletableFuture<Void> upsert(String key, String data) {
        // A new IV is generated on each write and saved with the ciphertext, because get needs it
        // to decrypt.
        byte[] iv = ivGenerator.generate();
        AESKey aesKey = new AESKey(masterKey, iv);
        AESEncryptorImpl encryptor = new AESEncryptorImpl(aesKey);
        String encrypted = encryptor.encrypt(data);
        String ivEncoded = codec.encode(iv);
        return encryptedDataDBClient.upsert(key, new EncryptedData(encrypted, ivEncoded))
                .thenApply(StringStore::ignoreUpsertResult);
    }
}
