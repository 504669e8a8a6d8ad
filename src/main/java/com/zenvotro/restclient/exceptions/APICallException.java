/*
 * Unchecked API failure carrying an extra detail text that is appended to the standard message.
 */
package com.zenvotro.restclient.exceptions;

public class APICallException extends RuntimeException {
    private final String subMessage;

    public APICallException(String message, String subMessage) {
        super(message);
        this.subMessage = subMessage;
    }

    public APICallException(String message, Throwable cause, String subMessage) {
        super(message, cause);
        this.subMessage = subMessage;
    }

    @Override
    public String getMessage() {
        // With message "Lookup failed" and a null detail this returns "Lookup failed, Details :
        // null".
        return super.getMessage() + ", Details : " + this.subMessage;
    }

    public String getSubMessage() {
        return subMessage;
    }
}
