/*
 * Asynchronously resolves a plan id to its playPlanId string.
 */
package com.zenvotro.passwordless.license.play;

import java.util.concurrent.CompletableFuture;

public interface PlayPlanRetriever {
    CompletableFuture<String> get(String planId);
}
