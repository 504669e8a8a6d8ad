/*
 * Asynchronous HTTP client for the migration service under a base URL. getUserEntry fetches how a
 * user signed up and decodes the JSON reply into a UserEntry; migrate posts a MigrateRequest as
 * JSON with the API key as a bearer token. Each reply is checked inside a thenApply or thenAccept
 * stage, so a bad status completes the returned future exceptionally instead of throwing at the
 * call site.
 */
package com.zenvotro.passwordless.auth.mobile.migration;

import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.license.exceptions.BadRequestException;
import com.zenvotro.passwordless.license.exceptions.InternalErrorException;
import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.user.common.UnauthorizedException;
import com.zenvotro.util.json.Json;

import java.net.HttpURLConnection;
import java.util.concurrent.CompletableFuture;

public class MigratorClient {

    /**
     * One async client per instance, used by both requests.
     */
    private OKHttpRestClientAsync okHttpRestClientAsync = new OKHttpRestClientAsync();
    private final Json json = Json.create();
    private final String baseURL;

    public MigratorClient(String baseURL) {
        this.baseURL = baseURL;
    }

    /**
     * Only status 200 is accepted; any other code, including other 2xx codes, throws
     * RequestFailedException carrying the whole response.
     */
    private UserEntry parseUserEntry(HttpResponse response) {
        if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
            throw new RequestFailedException("Failed to get user entry", response);
        }
        return json.decode(response.getPayload(), UserEntry.class);
    }

    /**
     * Maps the migrate reply: 200 passes, 400, 404 and 401 get their own exception types, and
     * every other status, including other 2xx codes, becomes InternalErrorException; the reply
     * payload is appended to each message.
     */
    private static void verifyMigrate(HttpResponse response) {

        if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            return;
        }
        if (response.getStatusCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
            throw new BadRequestException("Failure: " + response.getPayload());
        } else if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new NotFoundException("Failure: " + response.getPayload());
        } else if (response.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new UnauthorizedException("invalid-token", "Failure: " + response.getPayload());
        } else {
            throw new InternalErrorException("Failure: " + response.getPayload());
        }
    }

    public CompletableFuture<UserEntry> getUserEntry(String userId) {
        // The user id is handed to Url as a separate argument rather than concatenated into the
        // path string.
        Url url = new Url(baseURL + "/migration/signup-method", userId);
        Request request = new Request(url);
        return okHttpRestClientAsync.get(request)
                .thenApply(this::parseUserEntry);
    }

    public CompletableFuture<Void> migrate(MigrateRequest migrateRequest, String apiKey) {
        Url url = new Url(baseURL + "/migration/migrate");
        Headers headers = new Headers();
        // A 401 reply to this request becomes UnauthorizedException with the reason invalid-token.
        headers.add("Authorization", "Bearer " + apiKey);
        String payload = json.encode(migrateRequest);
        BodyRequest request = new BodyRequest(url, headers, payload);
        return okHttpRestClientAsync.post(request)
                .thenAccept(MigratorClient::verifyMigrate);
    }

}
