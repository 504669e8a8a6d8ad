/*
 * Creates a user account from an OTP. It makes a fresh key set and sends the public part of its
 * RSA key to the signup endpoint, along with the contact, OTP, session id, app name and device.
 * Only after a successful reply does it merge the server's identity fields with the local keys. It
 * then hands the result and the master key to LocalUserManager at the context's block path, and
 * wraps it in a UserImpl with a LicenseSyncer. If the server call fails, the thenApply stage is
 * skipped and nothing is written locally.
 */
package com.zenvotro.passwordless.auth.mobile.signup;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.authcommon.AuthenticatedUser;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.key.KeyFactory;
import com.zenvotro.passwordless.auth.key.PublicKey;
import com.zenvotro.passwordless.auth.key.PublicKeyExtractor;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.license.LicenseSyncer;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.mobile.signup.api.SignupClient;
import com.zenvotro.passwordless.auth.mobile.signup.api.SignupRequest;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.user.UserImpl;

import java.util.concurrent.CompletableFuture;

class UserCreator {

    private final KeyFactory keyFactory = new KeyFactory();
    private final SignupClient client;
    private final AuthContext context;

    public UserCreator(SignupClient client, AuthContext context) {
        this.client = client;
        this.context = context;
    }


    /**
     * Identity, license and API key come from the server reply, while the keys come only from the
     * locally generated set.
     */
    private static UserData getUserData(AuthenticatedUser authenticatedUser, UserKeys userKeys)
    {
        return new UserData(
                authenticatedUser.getUserId(),
                authenticatedUser.getEmailId(),
                authenticatedUser.getPhoneNumber(),
                userKeys,
                authenticatedUser.getLicense(),
                authenticatedUser.getApiKey()
        );
    }

    private CompletableFuture<AuthenticatedUser> signUp(Contact contact, int otp, UserKeys userKeys, String sessionId) {
        AuthConfig authConfig = context.getAuthConfig();
        // Only the public half derived from the RSA key goes into the request; the full key set
        // stays in userKeys on this device.
        PublicKey publicKey = PublicKeyExtractor.extract(userKeys.getRsaKey());

        SignupRequest signupRequest = new SignupRequest();
        // Both contact fields are copied as they are, so whichever one the contact lacks is sent
        // as null.
        signupRequest.setEmailId(contact.getEmailId());
        signupRequest.setPhoneNumber(contact.getPhoneNumber());
        signupRequest.setOtp(otp);
        signupRequest.setSessionId(sessionId);
        signupRequest.setApp(context.getApp().name());
        signupRequest.setDevice(authConfig.getDevice());
        signupRequest.setPublicKey(publicKey);

        return client.signUp(signupRequest);
    }

    public CompletableFuture<User> create(Contact contact, int otp, AESKey masterKey, String sessionId) {
        // The same key set is used for the request's public key and later inside UserData, so both
        // refer to one key pair.
        UserKeys userKeys = this.keyFactory.create();
        return signUp(contact, otp, userKeys, sessionId).thenApply(
                authenticatedUser -> {
                    UserData userData = getUserData(authenticatedUser, userKeys);
                    // This runs only after the server has accepted the signup. If it throws, the
                    // returned future fails even though the server account already exists.
                    new LocalUserManager(context.getBlockPath()).create(userData, masterKey);
                    LicenseSyncer licenseSyncer = new LicenseSyncer(userData, context, masterKey);
                    return new UserImpl(userData, licenseSyncer);
                }
        );
    }

}
