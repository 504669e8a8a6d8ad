/*
 * APICallException subtype whose two constructors pass the message, optional cause and response
 * body straight to the parent.
 */
package com.zenvotro.user.common;

import com.zenvotro.restclient.exceptions.APICallException;

public class OTPException extends APICallException {

    public OTPException(String message, String responseBody) {
        super(message, responseBody);
    }

    public OTPException(String message, Throwable e, String responseBody) {
        super(message, e, responseBody);
    }
}
