package com.zenvotro.servicelocator;

import com.zenvotro.servicelocator.restclient.GeoLocationClient;
import com.zenvotro.servicelocator.restclient.GeoLocationClientOK;
import com.zenvotro.servicelocator.restclient.GeoLocationEndpoints;
import com.zenvotro.util.concurrency.Loadable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * This class is responsible for fetching the global service end points */
public class GlobalServiceLocator extends Loadable implements ServiceLocator {

    private final Map<String,String> serviceMap;
    private final GeoLocationClient geoLocationClient;

    /**
     * Creates a global service locator that relies on the default geolocation service url*/
    public GlobalServiceLocator() {
        // The geolocation URL is captured here, so later Environment.setUrl calls do not affect
        // this instance.
        this(Environment.getInstance().getGeolocationUrl());
    }

    /**
     * Creates a GlobalServiceLocator that relies on a given geolocation url
     *
     * @param geolocationUrl supplied geolocation client url to query for service urls*/
    public GlobalServiceLocator(String geolocationUrl) {
        this.serviceMap = new HashMap<>();
        this.geoLocationClient = new GeoLocationClientOK(geolocationUrl);
    }

    /**
     * The service url corresponding to the given service name
     *
     * @param serviceName supplied serviceName for which endpoint url is required
     * @return endpoint url corresponding to the service name
     * */
    @Override
    public String getUrl(String serviceName) {
        verifyLoaded();
        // Returns null for a service name the map does not hold.
        return serviceMap.get(serviceName);
    }

    /**
     * Async load that populates the service map for global services with geo location server url */
    @Override
    public CompletableFuture<Void> loadInternal() {
        return geoLocationClient.getGlobalEndPoints().thenAccept(x -> {
            GeoLocationEndpoints[] endpoints = x.getGlobalEndpoints();
            // An empty endpoint list falls back to two fixed entries, and vault-user then points
            // at the geolocation URL itself.
            if (endpoints.length == 0) {
                serviceMap.putIfAbsent("vault-user", Environment.getInstance().getGeolocationUrl());
                serviceMap.putIfAbsent("license-server", "https://license-svc.vault.company.example/api/v1");
            } else {
                for (GeoLocationEndpoints endpoint : endpoints) {
                    // putIfAbsent keeps the first endpoint when a service name repeats, and keeps
                    // existing entries if loading runs again.
                    serviceMap.putIfAbsent(endpoint.getService(), endpoint.getEndpoint());
                }
            }
        });
    }
}
