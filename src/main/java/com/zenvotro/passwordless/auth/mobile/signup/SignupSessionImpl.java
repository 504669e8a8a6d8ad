/*
 * Runs a two-step signup. sendOTP asks the server to send a one-time code to the contact and keeps
 * the session id it returns in a mutable field. signUp then makes a fresh AES master key and
 * passes the contact, OTP, key and stored session id to UserCreator. When that succeeds, it saves
 * the key under the new user's id and notifies the callback. signUp depends on an earlier sendOTP
 * having completed; otherwise the session id it sends is still null.
 */
package com.zenvotro.passwordless.auth.mobile.signup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.mobile.signup.api.SignupClient;
import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class SignupSessionImpl implements SignupSession{

    private static final Logger log = LoggerFactory.getLogger(SignupSessionImpl.class);

    /**
     * Not final because only the completion of sendOTP sets it. It is null until then, and each
     * sendOTP call replaces it.
     */
    private String sessionId;
    private final SignupClient signupClient;
    private final Contact contact;
    private final Consumer<User> onSignUp;
    private final UserCreator userCreator;
    private final MasterKeyStore masterKeyStore;


    public SignupSessionImpl(Contact contact, AuthContext authContext, MasterKeyStore masterKeyStore, Consumer<User> onSignUp) {
        this.signupClient = new SignupClient(authContext.userUrl());
        this.contact = contact;
        this.onSignUp = onSignUp;
        this.userCreator = new UserCreator(this.signupClient, authContext);
        this.masterKeyStore = masterKeyStore;
    }

    @Override
    public CompletableFuture<Void> sendOTP() {
        // When the contact has both an email and a phone number, the email is used; the phone is
        // used only when the email is null.
        if (contact.getEmailId() != null) {
            return signupClient.sendOTP(contact.getEmailId())
                    .thenAccept(sessionId -> this.sessionId = sessionId);
        } else {
            return signupClient.sendOTP(contact.getPhoneNumber())
                    .thenAccept(sessionId -> this.sessionId = sessionId);
        }
    }

    @Override
    public CompletableFuture<User> signUp(int otp) {
        // Each signUp call makes a new key, so a retry after a failed attempt uses a different
        // key; a key is stored only once the server accepts the signup.
        AESKey masterKey = new AESKeyGenerator().generate();
        return userCreator
                .create(contact,otp, masterKey, sessionId).thenApply(user -> {
                    masterKeyStore.upsert(user.userId(), masterKey);
                    // A failing callback is logged and swallowed, so the returned future still
                    // completes with the user, and the master key is already stored by then.
                    try{
                        onSignUp.accept(user);
                    } catch (Exception e) {
                        log.error("Failed to call sign up callback", e);
                    }

                    return user;
                });
    }
}
