/*
 * Deletes a user's license on the server and then the matching local block file. deleteLocally can
 * also be called on its own to drop only the local copy.
 */
package com.zenvotro.passwordless.license;

import blockstore.BlockManager;

import com.zenvotro.passwordless.license.api.UserLicenseClient;
import com.zenvotro.passwordless.license.util.FileNameGenerator;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public class LicenseDeleter {
    private final Path blockPath;
    private final String userId;
    private final String baseURL;

    public LicenseDeleter(String baseURL, Path blockPath, String userId) {
        this.baseURL = baseURL;
        this.blockPath = blockPath;
        this.userId = userId;
    }

    public CompletableFuture<Void> delete(String token) {
        return new UserLicenseClient(baseURL, token)
                .deleteLicense()
                .thenAccept(unused -> deleteLocally());
    }

    public void deleteLocally() {
        new BlockManager(blockPath).delete(new FileNameGenerator().userLicense(userId));
    }
}
