/*
 * Immutable name and value pair; no checks are made on either.
 */
package com.zenvotro.restclient.okhttp;

/**
 * One request header, sent as given by the rest clients.
 */
public class Header {
    private final String key;
    private final String value;

    public Header(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
