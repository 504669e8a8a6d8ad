/*
 * Rebuilds a user's credentials from a recovery file plus the server's response, then signs the
 * user in. The salt from the response and the user's secret re-derive the HKDF key. The file's
 * encrypted user id is checked against that key. The file half and the server half of the parts
 * are merged and decrypted, and the resulting credentials are handed to the consumer and then
 * authenticated.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.mobile.recovery.RecoveryFileProtoConverter;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;
import com.zenvotro.passwordless.auth.mobile.recovery.common.RecoveryResponse;
import com.zenvotro.passwordless.auth.mobile.recovery.common.exception.UnauthorizedException;
import com.zenvotro.passwordless.auth.proto.RecoveryfileOuter;
import com.zenvotro.passwordless.auth.signin.UserAuthenticator;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.util.Decoder;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * Class to recover user credentials and sign-in
 */
public class Recoverer {
    /**
     * Source of the base64 salt, the user id and the base64 server half of the parts.
     */
    private final RecoveryResponse recoveryResponse;
    private final AuthContext authContext;
    /**
     * Called with the user only after authentication succeeds.
     */
    private final Consumer<User> onSignInInternal;
    /**
     * Receives the rebuilt credentials before authentication starts, so it runs even if sign-in
     * later fails.
     */
    private final Consumer<UserCredentials> credentialsConsumer;

    public Recoverer(
            RecoveryResponse recoveryResponse,
            AuthContext authContext,
            Consumer<User> onSignInInternal,
            Consumer<UserCredentials> credentialsConsumer) {
        this.recoveryResponse = recoveryResponse;
        this.authContext = authContext;
        this.onSignInInternal = onSignInInternal;
        this.credentialsConsumer = credentialsConsumer;
    }

    public CompletableFuture<User> recover(byte[] fileBytes, String secret) {
        try {
            // This must be the salt stored at generation; a different salt derives a different key
            // and the check below fails.
            byte[] salt = Decoder.b64(recoveryResponse.getSalt());
            AESKey key = KeyUtil.generateHKDF(secret, salt);

            RecoveryfileOuter.RecoveryFile file = RecoveryfileOuter.RecoveryFile.parseFrom(fileBytes);
            AESEncryptorImpl aesEncryptor = new AESEncryptorImpl(key);
            // Generation stored the user id encrypted under this same derived key, so the check
            // expects re-encryption to reproduce those exact bytes; a wrong secret, salt or user
            // id makes them differ.
            byte[] encryptedUserId = aesEncryptor.encryptToBytes(recoveryResponse.getUserId());
            if (!Arrays.equals(file.getUserId().toByteArray(), encryptedUserId)) {
                throw new UnauthorizedException("Recovery file does not belong to the authenticated user");
            }
            RecoveryFileProtoConverter converter = new RecoveryFileProtoConverter();
            // The file carries the first halves of both fields.
            Parts part1 = converter.fromProto(converter.parsePart(file.getPart().toByteArray()));

            byte[] filePartBytes = Decoder.b64(recoveryResponse.getFilePart());
            // The server's filePart carries the second halves, in the same proto form.
            Parts part2 = converter.fromProto(converter.parsePart(filePartBytes));

            // File half first, then server half, matching how RefRecoveryGenerator split them.
            Parts parts = Merger.merge(part1, part2);

            DecryptedCreds creds = PartDecryptor.decrypt(parts, key);

            UserCredentials credentials = new UserCredentials(recoveryResponse.getUserId(),
                    creds.getMasterKey(),
                    creds.getUserKeys());
            // Exceptions thrown before this point come out of recover itself rather than through
            // the returned future.
            credentialsConsumer.accept(credentials);

            UserAuthenticator userAuthenticator = new UserAuthenticator(authContext);
            // The returned future completes with the user after onSignInInternal has run.
            return userAuthenticator.authenticate(credentials)
                            .thenApply(user -> {
                                onSignInInternal.accept(user);
                                return user;
                            });
        } catch (IOException e) {
            // A malformed file or part proto surfaces as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

}
