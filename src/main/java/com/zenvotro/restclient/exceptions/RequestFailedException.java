package com.zenvotro.restclient.exceptions;

import com.zenvotro.restclient.okhttp.HttpResponse;

/**
 * A custom exception for indicating that a request to a server has failed.
 * This exception includes the server's response that caused the failure.
 */
public class RequestFailedException extends RuntimeException {
    // The server's response associated with the failed request.
    private final HttpResponse response;

    /**
     * Constructs a new RequestFailedException with the specified detail message and server response.
     * @param message The detail message describing the reason for the failure.
     * @param response The server's response associated with the failed request.
     */
    public RequestFailedException(String message, HttpResponse response) {
        // The message text carries no status details; callers get the status code and body through
        // getResponse().
        super(message);
        // The response is kept as given, so handlers can inspect the status after the future has
        // failed.
        this.response = response;
    }

    /**
     * Constructs a new RequestFailedException with the specified detail message, cause, and server response.
     * @param message The detail message describing the reason for the failure.
     * @param cause The cause of the exception.
     * @param response The server's response associated with the failed request.
     */
    public RequestFailedException(String message, Throwable cause, HttpResponse response) {
        super(message, cause);
        this.response = response;
    }

    /**
     * Gets the server's response associated with the failed request.
     * @return The server's response.
     */
    public HttpResponse getResponse() {
        // This is null whenever the exception was constructed with a null response, so callers
        // must check it.
        return response;
    }
}
