/*
 * Produces a recovery file and uploads its counterpart to the server. A new salt and the user's
 * secret derive an HKDF key, and PartEncryptor encrypts the user's keys and stored master key.
 * Each encrypted field is cut in half: the first halves and the encrypted user id go into the
 * returned file, while the second halves go to the server with the salt. Recovery needs the file,
 * the server half and the secret together.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.mobile.recovery.RecoveryFileProtoConverter;
import com.zenvotro.passwordless.auth.mobile.recovery.RecoveryGenerator;
import com.zenvotro.passwordless.auth.mobile.recovery.api.RecoveryClient;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;
import com.zenvotro.passwordless.auth.mobile.recovery.common.StoreRequest;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.util.Encoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class RefRecoveryGenerator implements RecoveryGenerator {
    private final String baseUrl;
    private final User user;
    private final MasterKeyStore masterKeyStore;

    public RefRecoveryGenerator(String baseUrl, User user, MasterKeyStore masterKeyStore) {
        this.baseUrl = baseUrl;
        this.user = user;
        this.masterKeyStore = masterKeyStore;
    }

    /**
     * Applies the same half function to both fields, giving one half of each.
     */
    private static Parts split(Parts parts, Function<byte[], byte[]> part) {
        Parts filePart = new Parts();
        filePart.setPartRecoveryData(part.apply(parts.getPartRecoveryData()));
        filePart.setPartRandomKey(part.apply(parts.getPartRandomKey()));
        return filePart;
    }

    @Override
    public CompletableFuture<InputStream> generate(String secret) {
        // Every call uses a new salt, so each run produces a file that only matches the salt sent
        // with it.
        byte[] salt = KeyUtil.generateSalt();
        AESKey key = KeyUtil.generateHKDF(secret, salt);
        AESKey masterKey = masterKeyStore.get(user.userId());
        Parts parts = PartEncryptor.encrypt(user, key, masterKey);
        // The file and server halves must be split with the same Splitter rule that Merger undoes.
        Parts part1 = split(parts, new FirstHalfFunction());
        Parts part2 = split(parts, new SecondHalfFunction());

        AESEncryptorImpl aesEncryptor = new AESEncryptorImpl(key);
        // The encrypted user id lets Recoverer check that the file belongs to the user before
        // merging.
        byte[] userId = aesEncryptor.encryptToBytes(user.userId());
        RecoveryFileProtoConverter converter = new RecoveryFileProtoConverter();
        // The file holds the first halves plus the encrypted user id.
        byte[] fileBytes = converter.convertToProto(part1, userId).toByteArray();
        byte[] halfPartBytes = converter.getPart(part2).toByteArray();

        StoreRequest storeRequest = new StoreRequest();
        storeRequest.setSalt(Encoder.b64(salt));
        storeRequest.setUserId(user.userId());
        // The server receives the salt, the plaintext user id and the base64 second halves.
        storeRequest.setFilePart(Encoder.b64(halfPartBytes));

        RecoveryClient recoveryClient = new RecoveryClient(user.apiKey(), baseUrl);
        // The file stream is released only after the store call succeeds; if it fails, the
        // returned future fails and no file is produced.
        return recoveryClient.store(storeRequest).thenApply( v -> new ByteArrayInputStream(fileBytes));
    }
}
