/*
 * Produces a recovery file asynchronously, as a stream, from a secret string.
 */
package com.zenvotro.passwordless.auth.mobile.recovery;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

public interface RecoveryGenerator {
    CompletableFuture<InputStream> generate(String pin);
}
