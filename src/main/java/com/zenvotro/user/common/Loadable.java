/*
 * Base for objects that load asynchronously: load() runs loadInternal and flips loaded once it
 * succeeds, and verifyLoaded blocks until the started load finishes.
 */
package com.zenvotro.user.common;

import java.util.concurrent.CompletableFuture;

public abstract class Loadable {
    protected CompletableFuture<Void> loadFuture;
    protected boolean loaded;

    public CompletableFuture<Void> load() {
        if (loaded)
            return loadFuture;

        return loadFuture = loadInternal()
                .thenAccept(v -> loaded = true);
    }

    public abstract CompletableFuture<Void> loadInternal();

    public void verifyLoaded() {
        if (loaded)
            return;

        if (loadFuture == null)
            throw new IllegalStateException("Services not loaded, Call load method first");

        // join rethrows a failed load as a CompletionException.
        loadFuture.join();
    }

}
