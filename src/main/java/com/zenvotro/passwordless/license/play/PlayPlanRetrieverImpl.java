/*
 * Thin PlayPlanRetriever that forwards each lookup to a PlayPlanClient, returning its future
 * untouched.
 */
package com.zenvotro.passwordless.license.play;

import java.util.concurrent.CompletableFuture;

public class PlayPlanRetrieverImpl implements PlayPlanRetriever {
    private final PlayPlanClient client;

    /**
     * Accepts any prebuilt client; the other constructor builds one from a URL and a token.
     */
    public PlayPlanRetrieverImpl(PlayPlanClient client) {
        this.client = client;
    }

    public PlayPlanRetrieverImpl(String baseURL, String token) {
        this.client = new PlayPlanClient(baseURL, token);
    }

    @Override
    public CompletableFuture<String> get(String planId) {
        return this.client.get(planId);
    }
}
