/*
 * Answers a scanned sign-in QR code by sending the given user's credentials to the address the
 * code carries. send decodes the QR text, checks that any user id in it matches the user, bundles
 * that user's stored master key with their keys, encrypts the bundle with the pass key from the
 * code and posts it through an exchange client built with the user's API key.
 */
package com.zenvotro.passwordless.auth.mobile.exchange.sender;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.creds.CredentialsEncryptor;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.exchange.request.SignInRequest;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.mobile.exchange.api.ExchangeClient;
import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

public class UserQRSenderImpl implements UserQRSender {

    private final MasterKeyStore masterKeyStore;
    private final String exchangeUrl;

    public UserQRSenderImpl(MasterKeyStore masterKeyStore, String exchangeUrl) {
        this.masterKeyStore = masterKeyStore;
        this.exchangeUrl = exchangeUrl;
    }

    @Override
    public CompletableFuture<Void> send(String qrCodeData, User user) {
        try {

            SignInRequest signInRequest = new RequestDeserializer().deserialize(qrCodeData);

            // An absent or empty user id in the code skips this check, so such codes are accepted
            // for any user.
            if (signInRequest.getUserId()!=null && !signInRequest.getUserId().isEmpty() && !signInRequest.getUserId().equals(user.userId())){
                throw new MismatchException("The provided user does not match with the one in qr code");
            }

            AESKey masterKey = masterKeyStore.get(user.userId());
            UserCredentials userCredentials = new UserCredentials(
                    user.userId(),
                    masterKey,
                    user.userKeys()
            );

            // The pass key taken from the QR code is the encryption secret here, not a locally
            // held key.
            String encryptedCredentials = new CredentialsEncryptor().encrypt(userCredentials,signInRequest.getPassKey());

            return new ExchangeClient(exchangeUrl, user.apiKey()).send(
                    signInRequest.getAddress(),
                    encryptedCredentials,
                    signInRequest.getDeviceType()
            );
        }
        catch (Exception e){
            // Every synchronous failure, including parse errors and the user mismatch, is returned
            // as a failed future instead of being thrown to the caller.
            return CompletableFuture.failedFuture(e);
        }
    }
}
