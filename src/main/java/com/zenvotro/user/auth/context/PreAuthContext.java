/*
 * What is known before sign-in: the app id, the device and service URL lookup.
 */
package com.zenvotro.user.auth.context;

public interface PreAuthContext {

    String appId();

    Device device();

    String getBaseURL(String serviceName);
}
