/*
 * Mutable single-field holder for a session id string, with accessors, equals and hashCode from
 * @Data.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import lombok.Data;

@Data
public class SendOTPResponse {
    private String sessionId;

    public SendOTPResponse(String sessionId) {
        this.sessionId = sessionId;
    }

    public SendOTPResponse() {

    }

    public boolean canEqual(Object o) {
        return o instanceof SendOTPResponse;
    }
}
