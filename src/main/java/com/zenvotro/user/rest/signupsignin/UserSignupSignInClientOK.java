/*
 * Implements the sign-up and sign-in calls against a user service over asynchronous HTTP. Every
 * method builds a URL from the base URL and a fixed path, then sends a GET, POST or PUT through
 * the rest client. In a thenApply callback it either decodes the payload into the method's result
 * type or throws RequestFailedException with the response, which completes the returned future
 * exceptionally. Salt and nonce lookups are GETs keyed by org and user id, while the digest calls
 * send a body with identifying headers. The app id, base URL and codec are fixed per instance.
 */
package com.zenvotro.user.rest.signupsignin;

import paths.PathJoiner;

import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.net.HttpURLConnection;
import java.util.concurrent.CompletableFuture;

/**
 * This class serves as implementation of UserSignupSignInClient interface and
 * implements its methods
 */
public class UserSignupSignInClientOK implements UserSignupSignInClient {

    /**
     * One codec built at construction and reused inside every response callback.
     */
    private final Json json;
    /**
     * Sent as the appId header by storeDigest and verifyDigest only; updateDigest leaves it out.
     */
    private final String appId;
    /**
     * Created with the field, so each instance owns its own rest client instead of sharing one.
     */
    private final RestClientAsync restClient = new OKHttpRestClientAsync();
    private final String baseUrl;

    public UserSignupSignInClientOK(String baseUrl, String appId) {
        this.json = Json.create();
        this.baseUrl = baseUrl;
        this.appId = appId;
    }

    @Override
    public CompletableFuture<CheckUserResult> checkIfUserExist(OrgUserInput input) {
        // The existence check posts the whole OrgUserInput as the body instead of placing ids in
        // the URL.
        Url url = new Url(PathJoiner.join(baseUrl, "/org/admin/emailid"));
        BodyRequest request = new BodyRequest(url, input);
        return restClient.post(request).thenApply((HttpResponse response) -> {
            // Any status other than 200, including other 2xx codes, is treated as failure, and the
            // exception keeps the response for the caller.
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestFailedException("Could not check if user exists", response);
            }
            return json.decode(response.getPayload(), CheckUserResult.class);
        });
    }

    @Override
    public CompletableFuture<NonceGenerateResult> generateNonce(OrgUserInput input) {
        // Org id and user id are passed to Url in that order beside the joined path; getNewSalt
        // and getSalt use the same order.
        Url url = new Url(PathJoiner.join(baseUrl, "/user/nonse"), input.getOrgId(), input.getUserId());
        Request request = new Request(url);
        return restClient.get(request).thenApply((HttpResponse response) -> {
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestFailedException("generate nonce failed", response);
            }
            return json.decode(response.getPayload(), NonceGenerateResult.class);
        });
    }

    @Override
    public CompletableFuture<UserDataResult> getNewSalt(OrgUserInput input) {
        Url url = new Url(PathJoiner.join(baseUrl, "/org/user/newsalt"), input.getOrgId(), input.getUserId());
        Request request = new Request(url);
        return restClient.get(request).thenApply((HttpResponse response) -> {
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestFailedException("get new salt failed", response);
            }
            return json.decode(response.getPayload(), UserDataResult.class);
        });
    }

    @Override
    public CompletableFuture<OrgUserResult> getRegion(String userId) {
        // The region is not returned directly. The reply is a whole OrgUserResult fetched by user
        // id alone, and callers read region from its nested OrgUser.
        Url url = new Url(PathJoiner.join(baseUrl, "/org/user"), userId);
        Request request = new Request(url);
        return restClient.get(request).thenApply((HttpResponse response) -> {
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestFailedException("could not fetch region", response);
            }
            return json.decode(response.getPayload(), OrgUserResult.class);
        });
    }

    @Override
    public CompletableFuture<UserDataResult> getSalt(OrgUserInput input) {
        Url url = new Url(PathJoiner.join(baseUrl, "/org/user/salt"), input.getOrgId(), input.getUserId());
        Request request = new Request(url);
        return restClient.get(request).thenApply((HttpResponse response) -> {
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestFailedException("get salt failed", response);
            }
            return json.decode(response.getPayload(), UserDataResult.class);
        });
    }

    @Override
    public CompletableFuture<UserSignupIOResult> storeDigest(StoreDigestInput input,
                                                             String machineId) {
        Url url = new Url(PathJoiner.join(baseUrl, "/org/user/digest/store"));
        // The userId header carries the input's email id rather than a separate user id, and
        // machineId comes from the caller; the body repeats the same input.
        Headers headers = new Headers()
                .add("appId", appId)
                .add("userId", input.getEmailId())
                .add("machineId", machineId);

        BodyRequest request = new BodyRequest(url, headers, input);
        return restClient.post(request).thenApply((HttpResponse response) -> {
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestFailedException("store digest failed", response);
            }
            return json.decode(response.getPayload(), UserSignupIOResult.class);
        });
    }

    @Override
    public CompletableFuture<UserSignupIOResult> updateDigest(StoreDigestInput input, String token) {
        // Authenticates with a bearer token instead of appId and machineId; for a token abc the
        // header becomes Bearer abc.
        Url url = new Url(PathJoiner.join(baseUrl, "/org/user/auth/digest"));
        Headers headers = new Headers()
                .add("userId", input.getEmailId())
                .add("Authorization", "Bearer " + token);
        BodyRequest request = new BodyRequest(url, headers, input);
        // Updates use PUT, unlike the POST that stores a digest.
        return restClient.put(request).thenApply((HttpResponse response) -> {
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestFailedException("store digest failed", response);
            }
            return json.decode(response.getPayload(), UserSignupIOResult.class);
        });
    }

    @Override
    public CompletableFuture<VerifyDigestResult> verifyDigest(VerifyDigestInput input, String machineId) {
        // Verification posts to the digest path without the store suffix and sends the same three
        // headers as storeDigest.
        Url url = new Url(PathJoiner.join(baseUrl, "/org/user/digest"));
        Headers headers = new Headers()
                .add("appId", appId)
                .add("userId", input.getEmailId())
                .add("machineId", machineId);

        BodyRequest request = new BodyRequest(url, headers, input);
        return restClient.post(request).thenApply((HttpResponse response) -> {
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RequestFailedException("verify digest failed", response);
            }
            // Success yields the api key, region and token decoded into VerifyDigestResult.
            return json.decode(response.getPayload(), VerifyDigestResult.class);
        });
    }
}
