/*
 * Lazily creates one Jackson ObjectMapper on the first getInstance call and returns that same
 * instance on later calls, so callers share its configuration.
 */
package com.zenvotro.user.keys;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ZenvotroSerializer {
    private static ZenvotroSerializer instance;

    private final ObjectMapper objectMapper;

    private ZenvotroSerializer() {
        objectMapper = new ObjectMapper();
        // Unknown or ignored JSON properties are skipped instead of raising an exception, so extra
        // fields in the input do not fail deserialization.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
    }

    public static ZenvotroSerializer getInstance() {
        if (instance == null) {
            instance = new ZenvotroSerializer();
        }
        return instance;
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }
}
