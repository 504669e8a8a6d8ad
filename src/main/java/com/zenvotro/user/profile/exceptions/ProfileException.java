/*
 * Profile-specific API call failure that passes the message, optional cause and server error text
 * straight to APICallException.
 */
package com.zenvotro.user.profile.exceptions;

import com.zenvotro.restclient.exceptions.APICallException;

public class ProfileException extends APICallException {

    public ProfileException(String message, String errorMessage) {
        super(message, errorMessage);
    }

    public ProfileException(String message, Throwable cause, String errorMessage) {
        super(message, cause, errorMessage);
    }
}
