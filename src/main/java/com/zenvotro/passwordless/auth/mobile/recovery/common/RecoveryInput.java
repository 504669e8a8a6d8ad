/*
 * Mutable single-field holder wrapping one message string, with accessors, equals and hashCode
 * from @Data.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import lombok.Data;

@Data
public class RecoveryInput {
    private String message;

    public RecoveryInput(String message) {
        this.message = message;
    }

    public RecoveryInput() {

    }

    public boolean canEqual(Object o) {
        return o instanceof RecoveryInput;
    }
}
