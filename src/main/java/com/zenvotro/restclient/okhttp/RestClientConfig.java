/*
 * Eager singleton: the flag is read once when the class loads, so setting the property later has
 * no effect.
 */
package com.zenvotro.restclient.okhttp;

/**
 * Settings of the rest clients, read once. Request logging is on when the JVM property
 * "restclient.debug" is "true".
 */
public class RestClientConfig {
    private static final RestClientConfig instance = new RestClientConfig();
    private final boolean debug;

    private RestClientConfig() {
        // Boolean.getBoolean ignores case, so "TRUE" also counts as true.
        this.debug = Boolean.getBoolean("restclient.debug");
    }

    public static RestClientConfig getInstance() {
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }
}
