/*
 * Pre-authentication context for offline mode: app id and device come from the configuration, and
 * service base URLs are resolved from a map supplied at construction.
 */
package com.zenvotro.user.local.auth;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.Device;
import com.zenvotro.user.auth.context.PreAuthContext;

import java.util.Map;

public class LocalPreAuthContext implements PreAuthContext {
    private final AuthConfiguration configuration;
    private final Map<String, String> urls;

    public LocalPreAuthContext(
            AuthConfiguration configuration,
            Map<String, String> urls
    ) {
        this.configuration = configuration;
        this.urls = urls;
    }

    @Override
    public String appId() {
        return configuration.getAppId();
    }

    @Override
    public Device device() {
        return configuration.getDevice();
    }

    @Override
    public String getBaseURL(String key) {
        // Returns null for a key the map lacks, for example when the stored URL set has no entry
        // for that service.
        return urls.get(key);
    }
}
