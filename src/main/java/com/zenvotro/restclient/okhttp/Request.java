/*
 * Url plus optional headers for a request without a body.
 */
package com.zenvotro.restclient.okhttp;

public class Request {
    private final Url url;
    private final Headers headers;

    public Request(Url url) {
        this.url = url;
        // No headers; loadHeaders in the sync client skips null.
        this.headers = null;
    }

    public Request(Url url, Headers headers) {
        this.url = url;
        this.headers = headers;
    }

    public Headers getHeaders() {
        return headers;
    }

    public Url getUrl() {
        return url;
    }
}
