/*
 * Runs the verification-then-recovery flow, keeping state between calls. sendOTP stores the
 * session id the server returns. verify sends that id with the code and, once that succeeds,
 * fetches and stores the recovery response. recover hands that response to Recovery. The calls
 * must therefore happen in that order, each after the previous future completes.
 */
package com.zenvotro.passwordless.auth.mobile.recovery;

import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.mobile.api.UserAuthClient;
import com.zenvotro.passwordless.auth.mobile.recovery.api.RecoveryClient;
import com.zenvotro.passwordless.auth.mobile.recovery.common.RecoveryResponse;
import com.zenvotro.passwordless.auth.mobile.recovery.common.SendOTPRequest;
import com.zenvotro.passwordless.auth.mobile.recovery.common.VerifyRequest;
import com.zenvotro.passwordless.auth.user.User;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

public class RecoveryVerifierImpl implements RecoveryVerifier {

    private final String baseURL;
    private final User user;
    private final AuthContext authContext;
    /**
     * Set only when the sendOTP future completes; null until then.
     */
    private String sessionId;
    /**
     * Set only by a successful verify. Calling recover before then gives Recovery a null response,
     * which fails inside Recovery.recover and surfaces as a RecoveryException.
     */
    private RecoveryResponse recoveryResponse;
    private UserAuthClient userAuthClient;


    public RecoveryVerifierImpl(String baseURL, User user, AuthContext authContext) {
        this.baseURL = baseURL;
        this.user = user;
        this.authContext = authContext;
        this.userAuthClient = new UserAuthClient(baseURL);
    }

    private SendOTPRequest sendOTPRequest() {
        SendOTPRequest request = new SendOTPRequest();
        request.setEmailId(user.email());
        request.setPhoneNumber(user.phoneNumber());
        return request;
    }

    @Override
    public CompletableFuture<User> recover(InputStream inputStream, String passphrase) {
        Recovery recovery = new Recovery(recoveryResponse, inputStream, passphrase, authContext);
        return recovery.recover();
    }

    @Override
    public CompletableFuture<Void> sendOTP() {
        SendOTPRequest request = sendOTPRequest();
        return userAuthClient.sentOTP(request).thenAccept(resp -> {
            this.sessionId = resp.getSessionId();
        });

    }

    @Override
    public CompletableFuture<Void> verify(int otp) {
        RecoveryClient recoveryClient = new RecoveryClient(user.apiKey(), baseURL);
        VerifyRequest verifyRequest = new VerifyRequest(sessionId, otp);
        // The recovery data is fetched only after OTP verification succeeds; a failed verification
        // fails the returned future and leaves recoveryResponse unchanged.
        return userAuthClient.verify(verifyRequest).thenCompose(resp -> {
            return recoveryClient.getRecover().thenAccept(resp2 -> {
                recoveryResponse = resp2;
            });
        });

    }
}
