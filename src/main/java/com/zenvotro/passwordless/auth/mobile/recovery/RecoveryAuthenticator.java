/*
 * Signs a user in from a text credentials file and a passphrase: the file is read whole, decrypted
 * into UserCredentials and handed to UserAuthenticator.
 */
package com.zenvotro.passwordless.auth.mobile.recovery;

import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.creds.CredentialsDecryptor;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.signin.UserAuthenticator;
import com.zenvotro.passwordless.auth.user.User;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public class RecoveryAuthenticator{
    private final AuthContext context;

    public RecoveryAuthenticator(AuthContext context) {
        this.context = context;
    }

    public CompletableFuture<User> signIn(String passphrase, Path file) {
        try {
            String encodedContent = Files.readString(file);
            CredentialsDecryptor decryptor = new CredentialsDecryptor();
            UserCredentials decrypt = decryptor.decrypt(passphrase, encodedContent);
            UserAuthenticator userAuthenticator = new UserAuthenticator(context);
            return userAuthenticator.authenticate(decrypt);
        } catch (Exception e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
