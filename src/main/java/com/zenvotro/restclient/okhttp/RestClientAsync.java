package com.zenvotro.restclient.okhttp;

import java.util.concurrent.CompletableFuture;

/**
 * Interface for performing asynchronous RESTful HTTP requests.
 */
public interface RestClientAsync {

    /**
     * Performs a DELETE request asynchronously.
     * @param request The request object containing URL and headers.
     * @return A CompletableFuture representing the asynchronous HTTP response.
     */
    CompletableFuture<HttpResponse> delete(Request request);

    /**
     * Performs a GET request asynchronously.
     * @param request The request object containing URL and headers.
     * @return A CompletableFuture representing the asynchronous HTTP response.
     */
    CompletableFuture<HttpResponse> get(Request request);

    /**
     * Performs a PATCH request asynchronously.
     * @param request The request object containing URL, headers, and body.
     * @return A CompletableFuture representing the asynchronous HTTP response.
     */
    CompletableFuture<HttpResponse> patch(BodyRequest request);

    /**
     * Performs a POST request asynchronously.
     * @param request The request object containing URL, headers, and body.
     * @return A CompletableFuture representing the asynchronous HTTP response.
     */
    CompletableFuture<HttpResponse> post(BodyRequest request);

    /**
     * Performs a PUT request asynchronously.
     * @param request The request object containing URL, headers, and body.
     * @return A CompletableFuture representing the asynchronous HTTP response.
     */
    CompletableFuture<HttpResponse> put(BodyRequest request);
}
