/*
 * Immutable pair fixed at construction; callers read the base URL and the token separately, and
 * nothing here joins, checks or formats them.
 */
package com.zenvotro.user.rest.keys;

/**
 * Base URL of the key-manager service and the bearer token used to call it.
 */
public class ClientCred {

    private final String baseUrl;
    private final String token;

    public ClientCred(String baseUrl, String token) {
        this.baseUrl = baseUrl;
        this.token = token;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getToken() {
        return token;
    }
}
