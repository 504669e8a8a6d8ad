/*
 * POST request whose JSON body is built once in the constructor, by converting the request with
 * Parser and encoding the result; getBody just returns that string, so encoding errors surface at
 * construction.
 */
package com.zenvotro.passwordless.auth.signin.api;

import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

class SignInBodyRequest extends BodyRequest {

    private static final Json json = Json.create();
    private final String body;

    public SignInBodyRequest(Url url, SignInRequest signInRequest) {
        super(url);
        body = json.encode(new Parser().parse(signInRequest));
    }

    @Override public String getBody() {
        return body;
    }
}
