/*
 * Unchecked exception that AdminManager throws when the organization lists no super admin.
 */
package com.zenvotro.user.core.audit;

public class AdminException extends RuntimeException {

    public AdminException(String message) {
        super(message);
    }

    public AdminException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
