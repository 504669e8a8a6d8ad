/*
 * Abstraction over JSON text conversion; create always returns a new JacksonJson.
 */
package com.zenvotro.util.json;

import com.zenvotro.util.json.jackson.JacksonJson;

public interface Json {
    static Json create() {
        return new JacksonJson();
    }

    String encode(Object obj);

    <T>T decode(String jsonText, Class<T> clazz);

    <T>T convert(Object convertable, Class<T> clazz);
}
