/*
 * Unchecked exception for a username that differs from the stored local user; it carries the
 * expected username and sets no message.
 */
package com.zenvotro.user.core.signin;

public class UserMismatchException extends RuntimeException{
    private final String expectedUser;
    public UserMismatchException(String expectedUser){
        this.expectedUser=expectedUser;
    }

    public String getExpectedUser() {
        return expectedUser;
    }
}
