/*
 * Unchecked exception for JSON conversion failures, keeping the underlying cause when one is
 * given.
 */
package com.zenvotro.util.json.jackson;

public class JsonException extends RuntimeException{
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
