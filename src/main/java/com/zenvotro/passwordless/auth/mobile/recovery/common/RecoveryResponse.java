/*
 * Body that getRecover in RecoveryClient decodes from a 200 response, holding user id, salt and
 * file part as strings, the same three fields that StoreRequest sends.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import lombok.Data;

@Data
public class RecoveryResponse {
    private String userId;
    private String salt;
    private String filePart;

    public RecoveryResponse(String userId, String salt, String filePart) {
        this.userId = userId;
        this.salt = salt;
        this.filePart = filePart;
    }

    public RecoveryResponse() {

    }

    public boolean canEqual(Object o) {
        return o instanceof RecoveryResponse;
    }
}
