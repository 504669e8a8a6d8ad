/*
 * Implements Json by handing encode, decode and convert to one static ObjectMapper and rewrapping
 * each failure as JsonException with the type's name. Every instance shares that mapper, so its
 * settings apply to every JacksonJson at once, and no instance keeps any state of its own.
 */
package com.zenvotro.util.json.jackson;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.zenvotro.util.json.Json;

/**
 * Json on one shared ObjectMapper. Unknown or ignored properties are skipped when decoding, and
 * java.time values are understood from the start.
 */
public class JacksonJson implements Json {

    /**
     * Public and mutable static: reconfiguring it from anywhere changes every JacksonJson, since
     * all three methods read it on each call.
     */
    public static ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
            .registerModule(new JavaTimeModule());

    public JacksonJson() {
    }

    @Override
    public String encode(Object obj) {
        try {
            return objectMapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new JsonException("Failed to encode " + obj.getClass().getName(), e);
        }
    }

    @Override
    public <T> T decode(String jsonText, Class<T> clazz) {
        try {
            // Unknown properties in the text are skipped under the settings above, while malformed
            // text still raises JsonProcessingException and so JsonException.
            return objectMapper.readValue(jsonText, clazz);
        } catch (JsonProcessingException e) {
            throw new JsonException("Failed to decode " + clazz.getName(), e);
        }
    }

    @Override
    public <T> T convert(Object convertable, Class<T> clazz) {
        try {
            // convertValue signals failure with IllegalArgumentException, not
            // JsonProcessingException, which is why this catch differs from the other two.
            return objectMapper.convertValue(convertable, clazz);
        } catch (IllegalArgumentException e) {
            throw new JsonException("Failed to convert to " + clazz.getName(), e);
        }
    }
}
