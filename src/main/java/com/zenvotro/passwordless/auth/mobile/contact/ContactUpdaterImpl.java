/*
 * Runs a contact change through a remote OTP check and then applies it locally. sendOTP asks
 * UserClient to send a code to the new email or phone and keeps the returned session id. verifyOTP
 * sends that id with the code and, on success, hands the contact to LocalContactUpdater.
 */
package com.zenvotro.passwordless.auth.mobile.contact;

import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.profile.api.UserClient;
import com.zenvotro.passwordless.auth.profile.common.VerifyOTPRequest;
import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

public class ContactUpdaterImpl implements ContactUpdater {

    /**
     * Created anew by each sendOTP call, so verifyOTP relies on sendOTP having been called first
     * and its future having completed; otherwise the request is null or has no session id.
     */
    private VerifyOTPRequest verifyOTPRequest;
    private final UserClient userClient;

    private final Contact contact;
    private final LocalContactUpdater localContactUpdater;

    public ContactUpdaterImpl(UserClient userClient, Contact contact, LocalContactUpdater localContactUpdater) {
        this.userClient = userClient;
        this.contact = contact;
        this.localContactUpdater = localContactUpdater;
    }

    public ContactUpdaterImpl(Contact contact, User user, String token, LocalContactUpdater localContactUpdater) {
        this.contact = contact;
        this.localContactUpdater = localContactUpdater;

        this.userClient = new UserClient(user.apiKey(), token);
    }

    @Override
    public CompletableFuture<Void> sendOTP() {
        verifyOTPRequest = new VerifyOTPRequest();

        // Email wins when both are set; the phone number is used only when the email is null.
        if (contact.getEmailId() != null) {
            return this.userClient.sendOTP(contact.getEmailId()).thenAccept(s -> verifyOTPRequest.setSessionId(s));
        } else {
            return this.userClient.sendOTP(contact.getPhoneNumber()).thenAccept(s -> verifyOTPRequest.setSessionId(s));
        }
    }

    @Override
    public CompletableFuture<User> verifyOTP(int otp) {
        verifyOTPRequest.setOtp(otp);
        return userClient.verify(verifyOTPRequest).thenApply(v -> localContactUpdater.update(contact));
    }
}
