/*
 * Drives an OTP check against the mobile sign-in client and, once the check passes, produces a
 * MobileQRImpl wired with this session's context and callbacks. sendOTP stores the server's
 * session id in mutable state and verify reads it, so sendOTP's future must complete before verify
 * is called.
 */
package com.zenvotro.passwordless.auth.mobile.exchange;

import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.mobile.api.MobileSignInClient;
import com.zenvotro.passwordless.auth.mobile.api.RegisterTokenRequest;
import com.zenvotro.passwordless.auth.mobile.api.VerifyRequest;
import com.zenvotro.passwordless.auth.mobile.exchange.common.UserAddressData;
import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class QRSessionImpl implements QRSession {
    /**
     * Null until sendOTP completes; not final because it is assigned asynchronously in the send
     * callback.
     */
    private String sessionId;
    private final Contact contact;
    private final AuthContext context;
    private final MobileSignInClient signInClient;
    private final Consumer<User> onSignIn;
    private final Consumer<UserCredentials> credentialsConsumer;
    private final String token;

    public QRSessionImpl(Contact contact, AuthContext context, MobileSignInClient signInClient, Consumer<User> onSignIn, Consumer<UserCredentials> credentialsConsumer, String token) {
        this.contact = contact;
        this.context = context;
        this.signInClient = signInClient;
        this.onSignIn = onSignIn;
        this.credentialsConsumer = credentialsConsumer;
        this.token = token;
    }

    /**
     * Verification and push-token registration run in sequence: registration starts only after
     * verify succeeds, and either failure fails the returned future.
     */
    private CompletableFuture<UserAddressData> verifyInternal(int otp) {
        final var verifyRequest = new VerifyRequest();
        verifyRequest.setSessionId(sessionId);
        verifyRequest.setOtp(otp);
        return signInClient.verify(verifyRequest).thenCompose(verifyResponse -> {
            final var tokenRequest = new RegisterTokenRequest();
            tokenRequest.setPushToken(token);
            tokenRequest.setApp(context.getAuthConfig().getApp().name());
            // Combines the address from the registration response with the user id from the verify
            // response.
            return signInClient.register(tokenRequest).thenApply(registerResponse -> new UserAddressData(registerResponse.getAddress(), verifyResponse.getUserId()));
        });
    }

    @Override
    public CompletableFuture<Void> sendOTP() {
        return signInClient.sendOTP(contact).thenAccept(s -> this.sessionId = s);
    }

    @Override
    public CompletableFuture<MobileQR> verify(int otp) {
        // Each successful verify builds a new MobileQRImpl, so each QR gets its own pass key.
        return verifyInternal(otp).thenApply(data -> new MobileQRImpl(data.getAddress(), data.getUserId(), context, onSignIn, credentialsConsumer));
    }
}
