/*
 * Answers pre-auth queries directly from the AuthConfiguration and ServiceLocator it was built
 * with. Nothing is cached, so later changes to the configuration show through.
 */
package com.zenvotro.user.auth.context;

import com.zenvotro.servicelocator.ServiceLocator;

public class PreAuthContextImpl implements PreAuthContext {

    private final AuthConfiguration configuration;
    private final ServiceLocator serviceLocator;

    public PreAuthContextImpl(AuthConfiguration configuration, ServiceLocator serviceLocator) {
        this.configuration = configuration;
        this.serviceLocator = serviceLocator;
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
    public String getBaseURL(String serviceName) {
        // Returns whatever the locator gives back; AuthContextImpl treats a null here as its cue
        // to try the region locator.
        return serviceLocator.getUrl(serviceName);
    }
}
