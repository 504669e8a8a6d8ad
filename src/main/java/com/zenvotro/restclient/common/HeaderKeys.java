/*
 * Shared constants for building a bearer Authorization header; the class cannot be instantiated.
 */
package com.zenvotro.restclient.common;

public class HeaderKeys {

    private HeaderKeys() {

    }

    public static final String AUTHORIZATION = "Authorization";
    public static final String BEARER = "Bearer ";
}
