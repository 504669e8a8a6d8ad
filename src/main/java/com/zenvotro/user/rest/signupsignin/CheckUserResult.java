/*
 * Result subtype decoded from the user-existence check, adding one presence flag that stays false
 * when the reply omits the key.
 */
package com.zenvotro.user.rest.signupsignin;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvotro.restclient.common.Result;

/**
 * Provide CheckUserResult details for User verification
 */
public class CheckUserResult extends Result {
    boolean isPresent;

    public CheckUserResult() {
    }
    /**
     * Without this, Jackson would name the property present.
     */
    @JsonProperty("isPresent")
    public boolean isPresent() {
        return isPresent;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }

}
