/*
 * Immutable pair of API key and region, each set once by the constructor and only read back
 * through the getters; neither value is checked, so either may be null.
 */
package com.zenvotro.user.auth.signin;

/**
 * What the server hands back for a signed-in user: its API key and its region.
 */
public class LoggedUserDetails {

    private final String apiKey;
    private final String region;

    public LoggedUserDetails(String apiKey, String region) {
        this.apiKey = apiKey;
        this.region = region;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getRegion() {
        return region;
    }
}
