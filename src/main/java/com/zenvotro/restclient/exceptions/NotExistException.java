/*
 * API failure for a missing resource; both constructors take a detail text, one also a cause.
 */
package com.zenvotro.restclient.exceptions;

public class NotExistException extends APICallException {

    public NotExistException(String message, String subMessage) {
        super(message, subMessage);
    }

    public NotExistException(String message, Throwable cause, String subMessage) {
        super(message, cause, subMessage);
    }
}
