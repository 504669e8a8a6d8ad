/*
 * APICallException subtype that forwards its message, optional cause and response body unchanged
 * to the parent constructors.
 */
package com.zenvotro.user.common;

import com.zenvotro.restclient.exceptions.APICallException;

public class UnauthorizedException extends APICallException {

    public UnauthorizedException(String message, String responseBody) {
        super(message, responseBody);
    }

    public UnauthorizedException(String message, Throwable e, String responseBody) {
        super(message, e, responseBody);
    }
}
