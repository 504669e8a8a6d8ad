/*
 * Builds a request whose body is stored as a string, settled at construction.
 */
package com.zenvotro.restclient.okhttp;

import com.zenvotro.util.json.Json;

/**
 * A request with a JSON body. A String body is taken as ready JSON text; any other object is
 * JSON-encoded here. A null body is sent empty by the clients.
 */
public class BodyRequest extends Request {
    /**
     * One shared encoder for every instance.
     */
    private static final Json json = Json.create();
    private final String body;

    public BodyRequest(Url url) {
        // All shorter constructors pass null for what they omit.
        this(url, null, null);
    }

    public BodyRequest(Url url, Headers headers) {
        this(url, headers, null);
    }

    public BodyRequest(Url url, Object body) {
        this(url, null, body);
    }

    public BodyRequest(Url url, Headers headers, Object body) {
        super(url, headers);
        // A String is kept as is, not quoted: "abc" goes out as abc, not as a JSON string literal.
        if (body == null || body instanceof String) {
            this.body = (String) body;
        } else {
            this.body = json.encode(body);
        }
    }

    public String getBody() {
        return body;
    }
}
