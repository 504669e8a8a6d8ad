/*
 * Body that store in RecoveryClient posts, carrying user id, salt and file part as strings, the
 * same fields as RecoveryResponse.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import lombok.Data;

@Data
public class StoreRequest {
    private String userId;
    private String salt;
    private String filePart;

    public StoreRequest(String userId, String salt, String filePart) {
        this.userId = userId;
        this.salt = salt;
        this.filePart = filePart;
    }

    public StoreRequest() {

    }

    public boolean canEqual(Object o) {
        return o instanceof StoreRequest;
    }
}
