/*
 * Executes blocking HTTP calls with OkHttp. Each verb method turns the Url into a string, sets the
 * method and body, copies the headers, runs the call on the calling thread and returns the status
 * code with the whole body text. Every status, error codes included, comes back as a normal
 * HttpResponse. Only exceptions while building, sending or reading are wrapped in
 * RestClientException, so callers must check the status themselves.
 */
package com.zenvotro.restclient.okhttp;

import com.zenvotro.restclient.exceptions.RestClientException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.time.Duration;

public class OKHttpRestClientSync implements RestClientSync {
    /**
     * Content type for every non-null body, which is sent as JSON text.
     */
    private static final MediaType APP_JSON = MediaType.parse("application/json");
    private final OkHttpClient client;

    public OKHttpRestClientSync(OkHttpClient client) {
        this.client = client;
    }

    public OKHttpRestClientSync() {
        this(defaultClient());
    }

    /** The client both REST clients use unless they are handed one. */
    static OkHttpClient defaultClient() {
        OkHttpClient.Builder httpClientConfigBuilder = new OkHttpClient.Builder();
        // The configuration singleton is read each time a default client is built to decide
        // whether requests are logged.
        RestClientConfig restClientConfig = RestClientConfig.getInstance();

        // Enabling request logging
        if (restClientConfig.isDebug()) {
            httpClientConfigBuilder.addInterceptor(new Slf4jLogInterceptor());
        }

        // Connecting and reading may each wait up to ten minutes, while writing the request is
        // limited to ten seconds.
        httpClientConfigBuilder.connectTimeout(Duration.ofMinutes(10));
        httpClientConfigBuilder.readTimeout(Duration.ofMinutes(10));
        httpClientConfigBuilder.writeTimeout(Duration.ofSeconds(10));
        return new OkHttpClient(httpClientConfigBuilder);
    }

    static RequestBody getRequestBody(BodyRequest request) {
        // A body is always produced because OkHttp refuses POST, PUT and PATCH without one.
        if (request.getBody() != null) {
            return RequestBody.create(request.getBody(), APP_JSON);
        } else {
            // With no body, an empty payload without a content type is sent.
            return RequestBody.create("", null);
        }
    }

    static void loadHeaders(Request request, okhttp3.Request.Builder builder) {
        // Null headers, as from the url-only Request constructor, add nothing; addHeader keeps
        // repeated keys instead of replacing them.
        if (request.getHeaders() != null) {
            for (Header header : request.getHeaders()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
    }

    @Override
    public HttpResponse delete(Request request) {
        try {
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(request.getUrl().getAsString());
            requestBuilder = requestBuilder.delete();
            loadHeaders(request, requestBuilder);
            okhttp3.Request req = requestBuilder.build();

            // execute blocks the calling thread until the response arrives or a timeout fires.
            Response res = this.client.newCall(req).execute();
            // string reads the entire body into memory and closes it, which releases the
            // connection.
            return new HttpResponse(res.code(), res.body().string());
        } catch (Exception e) {
            // IO errors, bad URLs and runtime failures are all wrapped alike, with the original
            // kept as the cause.
            throw new RestClientException("Request Failed", e);
        }
    }

    @Override
    public HttpResponse get(Request request) {
        try {
            String url = request.getUrl().getAsString();
            // Same steps as delete, with the verb set on the builder before the headers are
            // copied.
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(url).get();
            loadHeaders(request, requestBuilder);
            okhttp3.Request req = requestBuilder.build();

            Response res = this.client.newCall(req).execute();
            return new HttpResponse(res.code(), res.body().string());
        } catch (Exception e) {
            throw new RestClientException("Request Failed", e);
        }
    }

    @Override
    public HttpResponse patch(BodyRequest request) {
        try {
            // The body is built inside the try, so a failure there is also wrapped in
            // RestClientException.
            RequestBody body = getRequestBody(request);
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(request.getUrl().getAsString())
                    .patch(body);
            loadHeaders(request, requestBuilder);
            okhttp3.Request req = requestBuilder.build();

            Response res = this.client.newCall(req).execute();
            return new HttpResponse(res.code(), res.body().string());
        } catch (Exception e) {
            throw new RestClientException("Request Failed", e);
        }
    }

    @Override
    public HttpResponse post(BodyRequest request) {
        try {
            RequestBody body = getRequestBody(request);
            // Identical to patch except for the verb.
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(request.getUrl().getAsString())
                    .post(body);
            loadHeaders(request, requestBuilder);
            okhttp3.Request req = requestBuilder.build();

            Response res = this.client.newCall(req).execute();
            return new HttpResponse(res.code(), res.body().string());
        } catch (Exception e) {
            throw new RestClientException("Request Failed", e);
        }
    }

    @Override
    public HttpResponse put(BodyRequest request) {
        try {
            RequestBody body = getRequestBody(request);
            // Identical to patch except for the verb; a null body sends an empty PUT.
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(request.getUrl().getAsString())
                    .put(body);
            loadHeaders(request, requestBuilder);
            okhttp3.Request req = requestBuilder.build();

            Response res = this.client.newCall(req).execute();
            return new HttpResponse(res.code(), res.body().string());
        } catch (Exception e) {
            throw new RestClientException("Request Failed", e);
        }
    }
}
