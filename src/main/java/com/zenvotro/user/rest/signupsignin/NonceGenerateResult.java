package com.zenvotro.user.rest.signupsignin;

import com.zenvotro.restclient.common.Result;

/**
 * Provide NonceGenerateResult to be used as response to the nonce generation request
 */
public class NonceGenerateResult extends Result {

    /**
     * This stays null when the response has no userNonce key.
     */
    UserNonce userNonce;

    public NonceGenerateResult() {
    }

    public UserNonce getUserNonce() {
        return userNonce;
    }

    public void setUserNonce(UserNonce userNonce) {
        this.userNonce = userNonce;
    }
}
