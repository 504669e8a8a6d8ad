/*
 * Holds one name and value for Url; join concatenates them, so ("page", "2") gives "page=2" and a
 * null value gives "page=null".
 */
package com.zenvotro.restclient.okhttp;

/**
 * One query parameter. join() gives "name=value" with no encoding, as Url renders it.
 */
public class QueryParam {
    private static final String EQUALS = "=";
    private final String name;
    private final String value;

    public QueryParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String join() {
        return name + EQUALS + value;
    }
}
