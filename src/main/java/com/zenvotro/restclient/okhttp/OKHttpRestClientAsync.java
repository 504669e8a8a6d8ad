/*
 * Sends REST calls through OkHttp without blocking. Each verb method picks the method name and
 * body, and send builds the OkHttp request, adds headers through OKHttpRestClientSync, enqueues it
 * and returns a future. The sync client's default OkHttp client is used unless one is passed in.
 * Callbacks complete the future on OkHttp threads, so stages chained with thenApply or thenCompose
 * also run there.
 */
package com.zenvotro.restclient.okhttp;

import com.zenvotro.restclient.exceptions.RestClientException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

/**
 * The asynchronous twin of OKHttpRestClientSync: its client, headers and body rules, but each
 * call is enqueued and its future completes on OkHttp's dispatcher thread. Every status is
 * returned as an HttpResponse; any other failure completes the future with RestClientException.
 */
public class OKHttpRestClientAsync implements RestClientAsync {
    private final OkHttpClient client;

    public OKHttpRestClientAsync(OkHttpClient client) {
        this.client = client;
    }

    public OKHttpRestClientAsync() {
        this(OKHttpRestClientSync.defaultClient());
    }

    /**
     * Never throws: errors while building, such as a malformed URL, complete the returned future
     * exceptionally.
     */
    private CompletableFuture<HttpResponse> send(Request request, String method, RequestBody body) {
        CompletableFuture<HttpResponse> future = new CompletableFuture<>();
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder()
                    .url(request.getUrl().getAsString())
                    .method(method, body);
            OKHttpRestClientSync.loadHeaders(request, builder);
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network errors, timeouts and cancellation arrive here, wrapped in
                    // RestClientException.
                    future.completeExceptionally(new RestClientException("Request Failed", e));
                }

                @Override
                public void onResponse(Call call, Response res) {
                    // try-with-resources closes the response and releases its connection, even if
                    // reading the body throws.
                    try (Response response = res) {
                        // Reads the entire body into one string; any status code completes
                        // normally.
                        future.complete(new HttpResponse(response.code(), response.body().string()));
                    } catch (Exception e) {
                        future.completeExceptionally(new RestClientException("Request Failed", e));
                    }
                }
            });
        } catch (Exception e) {
            future.completeExceptionally(new RestClientException("Request Failed", e));
        }
        return future;
    }

    @Override
    public CompletableFuture<HttpResponse> delete(Request request) {
        // As okhttp's Request.Builder.delete() does in the sync client: an empty body, no type.
        return send(request, "DELETE", RequestBody.create(new byte[0], null));
    }

    @Override
    public CompletableFuture<HttpResponse> get(Request request) {
        // OkHttp requires a null body for GET.
        return send(request, "GET", null);
    }

    @Override
    public CompletableFuture<HttpResponse> patch(BodyRequest request) {
        // The sync client's helper builds the body from the BodyRequest, shared by PATCH, POST and
        // PUT.
        return send(request, "PATCH", OKHttpRestClientSync.getRequestBody(request));
    }

    @Override
    public CompletableFuture<HttpResponse> post(BodyRequest request) {
        return send(request, "POST", OKHttpRestClientSync.getRequestBody(request));
    }

    @Override
    public CompletableFuture<HttpResponse> put(BodyRequest request) {
        return send(request, "PUT", OKHttpRestClientSync.getRequestBody(request));
    }
}
