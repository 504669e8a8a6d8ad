/*
 * getUrl blocks the calling thread on the locator call and refreshes the stored copy after every
 * successful answer.
 */
package com.zenvotro.passwordless.auth.servicelocator;

import blockfile.ObjectFile;
import blockfile.StoragePath;
import blockstore.BlockManager;

import java.nio.file.Path;
import java.util.Map;

/**
 * Server URLs from the locator. The last answer is kept in the block "urls" and used when the
 * locator cannot be reached.
 */
public class URLManager {
    private static final String FILE_NAME = "urls";
    private final String locatorUrl;
    private final BlockManager blockManager;

    public URLManager(String locatorUrl, Path blockPath) {
        this.locatorUrl = locatorUrl;
        this.blockManager = new BlockManager(blockPath);
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getUrl() {
        ObjectFile<Map> file = new ObjectFile<>(new StoragePath(FILE_NAME, blockManager), Map.class);
        try {
            Map<String, String> urls = new ServiceLocatorClient(locatorUrl).get().join();
            // A failure while writing the stored copy also lands in the catch below.
            file.write(urls);
            return urls;
        } catch (RuntimeException e) {
            if (!blockManager.exists(FILE_NAME)) {
                // With no stored copy, as on a first run without a network, the locator error
                // (usually a CompletionException from join) propagates.
                throw e;
            }
            return file.get();
        }
    }
}
