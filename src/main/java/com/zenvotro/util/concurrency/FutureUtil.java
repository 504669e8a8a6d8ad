/*
 * Joins a list of futures into one future of their results.
 */
package com.zenvotro.util.concurrency;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public class FutureUtil {
    private FutureUtil() {
    }

    public static <T> CompletableFuture<List<T>> combine(List<CompletableFuture<T>> futures) {
        // allOf completes only after every future has. If any one fails, the combined future fails
        // too and the join mapping never runs. Results keep input order, and an empty list yields
        // an empty list at once.
        return CompletableFuture
                .allOf(futures.toArray(new CompletableFuture[0]))
                .thenApply(
                        ignored -> futures.stream()
                                .map(CompletableFuture::join)
                                .collect(Collectors.toList())
                );
    }
}
