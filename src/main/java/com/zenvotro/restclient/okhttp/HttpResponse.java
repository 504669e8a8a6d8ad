/*
 * Immutable status and body text; a 404 or 500 is a normal response here, so callers check
 * getStatusCode themselves.
 */
package com.zenvotro.restclient.okhttp;

/**
 * Status code and body of one HTTP response, as the rest clients return it for every status.
 */
public class HttpResponse {
    private final int statusCode;
    private final String payload;

    public HttpResponse(int statusCode, String payload) {
        this.statusCode = statusCode;
        this.payload = payload;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        // Prints the whole payload, however long.
        return "HttpResponse{statusCode=" + statusCode + ", payload=" + payload + "}";
    }
}
