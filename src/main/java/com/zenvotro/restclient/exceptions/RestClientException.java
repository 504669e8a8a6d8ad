/*
 * Unchecked error the synchronous REST client throws when building or executing a request fails.
 */
package com.zenvotro.restclient.exceptions;

public class RestClientException extends RuntimeException {

    public RestClientException(String message) {
        super(message);
    }

    public RestClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
