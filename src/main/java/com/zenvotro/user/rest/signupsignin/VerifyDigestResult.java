/*
 * Result subtype decoded from a successful verifyDigest reply, holding the api key, region and
 * token. Each getter pins its JSON key, and the setters pick up the same names.
 */
package com.zenvotro.user.rest.signupsignin;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvotro.restclient.common.Result;

/**
 * Provides VerifyDigestResult with apikey, region and token.
 */
public class VerifyDigestResult extends Result {

    /**
     * These package-private fields stay null when the reply omits their keys.
     */
    String apikey;
    String region;
    String token;

    public VerifyDigestResult() {
    }

    @JsonProperty("apikey")
    public String getApikey() {
        return apikey;
    }

    @JsonProperty("region")
    public String getRegion() {
        return region;
    }

    @JsonProperty("token")
    public String getToken() {
        return token;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
