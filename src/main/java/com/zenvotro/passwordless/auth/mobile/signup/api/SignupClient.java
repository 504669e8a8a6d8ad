/*
 * Asynchronous HTTP client for the signup API under one base URL. The two sendOTP overloads post
 * an email or a phone number to /otp/email or /otp/sms and resolve to the session id in the reply.
 * signUp posts a SignupRequest to /signup and resolves to the decoded AuthenticatedUser. In every
 * call, non-200 status codes become unchecked exceptions thrown inside a completion stage, so
 * callers see them as exceptional completion of the returned future. The static block runs once
 * when the class loads and changes the shared Jackson mapper.
 */
package com.zenvotro.passwordless.auth.mobile.signup.api;

import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.zenvotro.passwordless.auth.authcommon.AuthenticatedUser;
import com.zenvotro.passwordless.auth.mobile.signup.api.common.EmailInput;
import com.zenvotro.passwordless.auth.mobile.signup.api.common.SessionData;
import com.zenvotro.passwordless.auth.user.PhoneNumber;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;
import com.zenvotro.util.json.jackson.JacksonJson;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

@SuppressWarnings("all")
public class SignupClient {

    static {
        // JavaTimeModule lets Jackson handle java.time types; since the mapper is a shared static,
        // every other user of it is affected too.
        JacksonJson.objectMapper
                .registerModule(new JavaTimeModule());
    }

    private final OKHttpRestClientAsync okHttpRestClientAsync
            = new OKHttpRestClientAsync();
    private final Json json =  Json.create();
    private final String baseURL;

    public CompletableFuture<String> sendOTP(String email) {

        // The path is appended as is: a base ending in /v1 gives /v1/otp/email, and a base ending
        // in a slash would produce a double slash.
        Url url = new Url(this.baseURL.concat("/otp/email"));
        // The email is wrapped in EmailInput before encoding, whereas the phone overload encodes
        // the PhoneNumber object directly.
        String body = this.json.encode(new EmailInput(email));
        final BodyRequest bodyRequest = new BodyRequest(url, body);

        return this.okHttpRestClientAsync.post(bodyRequest)
                .thenApply( httpResponse -> {
                    // A 200 reply yields the session id, a 409 raises ExistException, and any
                    // other code raises InternalError carrying the response payload.
                    if (httpResponse.getStatusCode() == 200) {
                        SessionData sessionData =
                                this.json.decode(httpResponse.getPayload(), SessionData.class);
                        return sessionData.getSessionId();
                    } else if( httpResponse.getStatusCode() == 409) {
                        throw new ExistException("user already exists");
                    } else {
                        throw new InternalError("failure reason:".concat(httpResponse.getPayload()));
                    }
                });
    }


    public CompletableFuture<String> sendOTP(PhoneNumber phoneNumber) {

        Url url = new Url(this.baseURL.concat("/otp/sms"));
        // PhoneNumber is serialized as it stands, so its own fields form the JSON body.
        String body = this.json.encode(phoneNumber);
        final BodyRequest bodyRequest = new BodyRequest(url, body);

        return this.okHttpRestClientAsync.post(bodyRequest)
                .thenApply( httpResponse -> {
                    if (httpResponse.getStatusCode() == 200) {
                        SessionData sessionData =
                                this.json.decode(httpResponse.getPayload(), SessionData.class);
                        return sessionData.getSessionId();
                    } else if( httpResponse.getStatusCode() == 409) {
                        throw new ExistException("user already exists");
                    } else {
                        throw new InternalError("failure reason:".concat(httpResponse.getPayload()));
                    }
                });
    }

    public SignupClient(String baseURL) {
        this.baseURL = baseURL;
    }


    /**
     *
     * @return user public info
     */
    public CompletableFuture<AuthenticatedUser> signUp(SignupRequest signupRequest) {

        Url url = new Url(this.baseURL.concat("/signup"));
        String body = this.json.encode(signupRequest);
        final BodyRequest bodyRequest = new BodyRequest(url, body);

        // Each status-code branch either returns an already-completed future or throws, and a
        // throw inside thenCompose fails the returned future.
        return this.okHttpRestClientAsync.post(bodyRequest)
                .thenCompose(httpResponse -> {
                    if (httpResponse.getStatusCode() == 200) {
                        AuthenticatedUser userPublicInfo
                                = this.json.decode(httpResponse.getPayload(), AuthenticatedUser.class);
                        return CompletableFuture.completedFuture(userPublicInfo);
                    } else if( httpResponse.getStatusCode() == 409) {
                        throw new ExistException("user already exists");
                    } else if (httpResponse.getStatusCode() == 401) {
                        throw new OTPException(OTPStatus.INCORRECT);
                    } else if (httpResponse.getStatusCode() == 429) {
                        throw new OTPException(OTPStatus.MAX_ATTEMPTS_REACHED);
                    } else {
                        throw new InternalError(httpResponse.getPayload());
                    }
                });
    }

}
