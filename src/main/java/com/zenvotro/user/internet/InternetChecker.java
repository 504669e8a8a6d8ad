/*
 * Produces connectivity status asynchronously; implementations choose how the probe runs.
 */
package com.zenvotro.user.internet;

import java.util.concurrent.CompletableFuture;

public interface InternetChecker
{
    CompletableFuture<InternetStatus> checkInternet();
}
