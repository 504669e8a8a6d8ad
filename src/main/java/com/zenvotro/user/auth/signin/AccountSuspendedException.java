/*
 * APICallException subtype for a suspended account, so handlers of APICallException also catch it.
 * The constructors pass the message, an optional cause and error details up.
 */
package com.zenvotro.user.auth.signin;

import com.zenvotro.restclient.exceptions.APICallException;

public class AccountSuspendedException extends APICallException {

    public AccountSuspendedException(String message, String errorDetails) {
        super(message, errorDetails);
    }

    public AccountSuspendedException(String message, Throwable cause, String errorDetails) {
        super(message, cause, errorDetails);
    }
}
