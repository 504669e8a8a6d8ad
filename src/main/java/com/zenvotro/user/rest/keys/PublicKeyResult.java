/*
 * Service reply for public-key calls: the base Result message and status code, plus the key
 * string, which stays null unless set.
 */
package com.zenvotro.user.rest.keys;

import com.zenvotro.restclient.common.Result;

public class PublicKeyResult extends Result {
    private String key;


    public PublicKeyResult(String message, int statusCode, String key) {
        super(message, statusCode);
        this.key = key;
    }

    public PublicKeyResult() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
