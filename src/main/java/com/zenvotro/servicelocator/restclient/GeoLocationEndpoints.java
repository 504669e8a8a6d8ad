/*
 * No setters or constructor, so only a field-writing mapper fills this; until then both getters
 * return null.
 */
package com.zenvotro.servicelocator.restclient;

/**
 * One entry of the globalEndpoints/regionEndpoints arrays: {"service": name, "endpoint": url}.
 */
public class GeoLocationEndpoints {
    private String service;
    private String endpoint;

    public String getService() {
        return service;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
