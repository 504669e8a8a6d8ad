/*
 * Base for objects that need asynchronous initialization. Subclasses supply loadInternal, callers
 * start it with load, and methods guard their use with verifyLoaded, which waits on a pending load
 * when needed.
 */
package com.zenvotro.util.concurrency;

import java.util.concurrent.CompletableFuture;

public abstract class Loadable {
    protected CompletableFuture<Void> loadFuture;
    protected boolean loaded;

    public CompletableFuture<Void> load() {
        if (loaded) return loadFuture;
        // loaded is set only when loadInternal succeeds; after a failure it stays false, so a
        // later load call starts loadInternal again.
        loadFuture = loadInternal().thenAccept(ignored -> loaded = true);
        return loadFuture;
    }

    public abstract CompletableFuture<Void> loadInternal();

    public void verifyLoaded() {
        // With no load started this throws. With a load pending, it blocks until the load finishes
        // and rethrows a failure as CompletionException.
        if (!loaded) {
            if (loadFuture == null)
                throw new IllegalStateException("Services not loaded, Call load method first");
            else
                loadFuture.join();
        }
    }
}
