/*
 * Builds a mobile sign-in QR payload and completes the sign-in when encrypted credentials come
 * back. Each instance draws its own random pass key, and getQRString serializes that key with the
 * user id, address and MOBILE device type. signIn decrypts the incoming data with the same key,
 * authenticates the result, and then hands the credentials and user to the two consumers.
 */
package com.zenvotro.passwordless.auth.mobile.exchange;

import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.creds.CredentialsDecryptor;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.exchange.request.QRDeviceType;
import com.zenvotro.passwordless.auth.exchange.request.RequestSerializer;
import com.zenvotro.passwordless.auth.exchange.request.SignInRequest;
import com.zenvotro.passwordless.auth.signin.UserAuthenticator;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.util.RandomString;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class MobileQRImpl implements MobileQR {
    /**
     * Generated once per instance, so the QR string and the data later given to signIn must come
     * from the same object.
     */
    private final String passKey = RandomString.generate();
    private final String address;
    private final String userId;
    private final AuthContext authContext;
    private final Consumer<User> onSignInInternal;
    private final Consumer<UserCredentials> credentialsConsumer;

    public MobileQRImpl(String address, String userId, AuthContext authContext, Consumer<User> onSignIn, Consumer<UserCredentials> credentialsConsumer) {
        this.address = address;
        this.userId = userId;
        this.authContext = authContext;
        this.onSignInInternal = onSignIn;
        this.credentialsConsumer = credentialsConsumer;
    }

    @Override
    public String getQRString() {
        final var requestSerializer = new RequestSerializer();
        final var signInRequest = new SignInRequest();
        signInRequest.setUserId(userId);
        signInRequest.setPassKey(passKey);
        signInRequest.setAddress(address);
        signInRequest.setDeviceType(QRDeviceType.MOBILE);
        return requestSerializer.serialize(signInRequest);
    }

    @Override
    public CompletableFuture<User> signIn(String data) {
        final var decryptor = new CredentialsDecryptor();
        final var credentials = decryptor.decrypt(passKey, data);
        final var userAuthenticator = new UserAuthenticator(authContext);
        final var authenticate = userAuthenticator.authenticate(credentials);
        // Runs only if authentication succeeds, and the credentials are handed over before the
        // sign-in callback fires.
        authenticate.thenAccept(user -> {
            credentialsConsumer.accept(credentials);
            onSignInInternal.accept(user);
        });
        // Returns the authentication future, not the chained one, so callers may see completion
        // before the consumers run and never see their exceptions.
        return authenticate;
    }
}
