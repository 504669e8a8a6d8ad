package com.zenvotro.restclient.okhttp;

/**
 * Interface for performing synchronous HTTP requests.
 */
public interface RestClientSync {

    /**
     * Performs a DELETE request with the provided request data.
     * @param request The request object containing URL and headers.
     * @return The HTTP response.
     */
    HttpResponse delete(Request request);

    /**
     * Performs a GET request with the provided request data.
     * @param request The request object containing URL and headers.
     * @return The HTTP response.
     */
    HttpResponse get(Request request);

    /**
     * Performs a PATCH request with the provided request data.
     * @param request The request object containing URL, headers, and body.
     * @return The HTTP response.
     */
    HttpResponse patch(BodyRequest request);

    /**
     * Performs a POST request with the provided request data.
     * @param request The request object containing URL, headers, and body.
     * @return The HTTP response.
     */
    HttpResponse post(BodyRequest request);

    /**
     * Performs a PUT request with the provided request data.
     * @param request The request object containing URL, headers, and body.
     * @return The HTTP response.
     */
    HttpResponse put(BodyRequest request);
}
