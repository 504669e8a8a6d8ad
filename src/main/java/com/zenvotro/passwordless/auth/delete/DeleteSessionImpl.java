/*
 * Stateful DeleteSession built on DeleteClient. sendOTP stores the returned session id in a field,
 * and delete sends that id with the code, then calls the local-delete callback with null once the
 * server accepts. Calling delete before sendOTP has completed throws IllegalStateException right
 * away, not through the future.
 */
package com.zenvotro.passwordless.auth.delete;

import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.RestClientAsync;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class DeleteSessionImpl implements DeleteSession {

    private final DeleteClient deleteClient;
    private String sessionId;
    private Consumer deleteLocallyConsumer;

    public DeleteSessionImpl(User user, String baseUrl,
            Consumer deleteLocallyConsumer) {

        RestClientAsync restClientAsync = new OKHttpRestClientAsync();
        this.deleteLocallyConsumer = deleteLocallyConsumer;
        this.deleteClient = new DeleteClient(user.apiKey(), baseUrl, restClientAsync);
    }

    @Override
    public CompletableFuture<Void> sendOTP() {
        // The id is stored only when the request succeeds, so a failed request leaves any earlier
        // id in place.
        return deleteClient.sendOTP().thenAccept(sessionId -> this.sessionId = sessionId);
    }

    @Override
    public CompletableFuture<Void> delete(int otp) {
        if (sessionId == null) {
            throw new IllegalStateException("Send OTP not called");
        }
        return deleteClient.delete(sessionId, otp)
                .thenAccept(suc -> deleteLocallyConsumer.accept(null));
    }
}
