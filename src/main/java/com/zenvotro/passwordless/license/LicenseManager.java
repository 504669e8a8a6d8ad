/*
 * Contract for reading the current license and refreshing it from the server.
 */
package com.zenvotro.passwordless.license;

import java.util.concurrent.CompletableFuture;

public interface LicenseManager {
    License getLicense();
    CompletableFuture<Void> sync();
}
