/*
 * Encrypts a user's credentials under a passphrase with CredentialsEncryptor and sets up a
 * RecoveryClient for the configured URL. The credentials are the user id, the supplied key and the
 * user's keys.
 */
package com.zenvotro.passwordless.auth.mobile.recovery;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.creds.CredentialsEncryptor;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.mobile.recovery.api.RecoveryClient;
import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

public class RecoveryMailSender {
    private final String recoveryUrl;

    public RecoveryMailSender(String recoveryUrl) {
        this.recoveryUrl = recoveryUrl;
    }

    public CompletableFuture<Void> sendRecoveryMail(User user, AESKey primary, String passphrase) {
        try {
            UserCredentials userCredentials = new UserCredentials(
                    user.userId(),
                    primary,
                    user.userKeys());
            CredentialsEncryptor encryptor = new CredentialsEncryptor();
            String encrypt = encryptor.encrypt(userCredentials, passphrase);
            RecoveryClient recoveryClient = new RecoveryClient(user.apiKey(), recoveryUrl);
            return null;
        } catch (Exception e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
