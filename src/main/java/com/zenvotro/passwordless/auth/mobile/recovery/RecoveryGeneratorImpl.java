/*
 * Creates a recovery backup split between the server and a local file. generate builds an
 * Encryptor with a new random key and has KeySplitter divide the encrypted material into two
 * parts. It sends the second part, the salt and the user id to the server. Only after that store
 * succeeds does it return the first part as a serialized recovery file. Recovery later needs both
 * parts and the salt to rebuild the keys.
 */
package com.zenvotro.passwordless.auth.mobile.recovery;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.mobile.recovery.api.RecoveryClient;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;
import com.zenvotro.passwordless.auth.mobile.recovery.common.SplitterOutput;
import com.zenvotro.passwordless.auth.mobile.recovery.common.StoreRequest;
import com.zenvotro.passwordless.auth.mobile.recovery.storage.KeySplitter;
import com.zenvotro.passwordless.auth.proto.RecoveryfileOuter;
import com.zenvotro.passwordless.auth.user.User;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

public class RecoveryGeneratorImpl implements RecoveryGenerator {

    private final String baseUrl;
    private final User user;
    private final MasterKeyStore masterKeyStore;

    public RecoveryGeneratorImpl(String baseUrl, User user, MasterKeyStore masterKeyStore) {
        this.baseUrl = baseUrl;
        this.user = user;
        this.masterKeyStore = masterKeyStore;
    }

    private Encryptor encryptor(byte[] passphrase) {
        // A new random key is generated on every call, so files from separate calls wrap different
        // random keys.
        AESKey randomKey = new AESKeyGenerator().generate();
        AESKey masterKey = masterKeyStore.get(user.userId());
        UserKeys userKeys = user.userKeys();
        Encryptor encryptor = new Encryptor(randomKey, masterKey, userKeys, user.userId().getBytes(), passphrase);
        return encryptor;
    }

    /**
     * The server part is wrapped in the same RecoveryFile message as the local file and
     * base64-encoded. The salt is base64-encoded too, and the plain user id is sent alongside.
     * Recovery decodes the salt and the file part with base64 on the way back.
     */
    private StoreRequest storeRequest(SplitterOutput splitterOutput) {
        StoreRequest storeRequest = new StoreRequest();
        RecoveryFileProtoConverter recoveryFileProtoConverter = new RecoveryFileProtoConverter();
        String encodeToString = Base64.getEncoder()
                .encodeToString(recoveryFileProtoConverter
                        .convertToProto(splitterOutput.getSecondPart(), splitterOutput.getUserId()).toByteArray());
        storeRequest.setFilePart(encodeToString);
        String base64String = Base64.getEncoder()
                .encodeToString(splitterOutput.getSalt());
        storeRequest.setSalt(base64String);
        storeRequest.setUserId(user.userId());
        return storeRequest;
    }

    private InputStream toByteArrayStream(RecoveryfileOuter.RecoveryFile recoveryFile) {
        byte[] bytes = recoveryFile.toByteArray();
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public CompletableFuture<InputStream> generate(String passphrase) {
        Encryptor encryptor = encryptor(passphrase.getBytes());
        KeySplitter keySplitter = new KeySplitter(encryptor, user);
        SplitterOutput output = keySplitter.split();
        StoreRequest storeRequest = storeRequest(output);
        // The file is built only inside thenApply, so if the store call fails the future fails and
        // no file is produced without its server part.
        return new RecoveryClient(user.apiKey(), baseUrl).store(storeRequest).thenApply(v -> {
            Parts firstPart = output.getFirstPart();
            byte[] userId = output.getUserId();
            RecoveryFileProtoConverter converter = new RecoveryFileProtoConverter();
            // Both parts carry the userId from the splitter output, and Recovery compares the
            // file's copy against the user id encrypted under the passphrase key.
            RecoveryfileOuter.RecoveryFile recoveryFile = converter.convertToProto(firstPart, userId);
            return toByteArrayStream(recoveryFile);
        });
    }
}
