/*
 * API failure for a resource that already exists, built with or without detail and cause.
 */
package com.zenvotro.restclient.exceptions;

public class ExistsException extends APICallException {

    public ExistsException(String message) {
        // Leaves the detail null, so getMessage ends with "Details : null".
        super(message, null);
    }

    public ExistsException(String message, String subMessage) {
        super(message, subMessage);
    }

    public ExistsException(String message, Throwable cause, String subMessage) {
        super(message, cause, subMessage);
    }
}
