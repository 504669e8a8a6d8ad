/*
 * Unchecked error raised when the server answers 409, meaning the user already exists.
 */
package com.zenvotro.passwordless.auth.mobile.signup.api;

public class ExistException extends RuntimeException{
    public ExistException(String message) {
        super(message);
    }
}
