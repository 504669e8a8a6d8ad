package com.zenvotro.servicelocator;

import com.zenvotro.servicelocator.restclient.GeoLocationClient;
import com.zenvotro.servicelocator.restclient.GeoLocationClientOK;
import com.zenvotro.servicelocator.restclient.GeoLocationEndpoints;
import com.zenvotro.util.concurrency.Loadable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * A service locator that listens for region specific endpoints
 * */
public class RegionServiceLocator extends Loadable implements ServiceLocator {

    /**
     * Reachable by subclasses. Entries placed here before loading survive, because loadInternal
     * only uses putIfAbsent.
     */
    protected final Map<String,String> serviceMap = new HashMap<>();
    private final GeoLocationClient geoLocationClient;
    private final String region;

    /**
     * Creates a service locator for a specific region that relies on the default geolocation service url
     *
     * @param region unique supplied region identifier*/
    public RegionServiceLocator(String region) {
        // The geolocation URL is captured at construction, as in GlobalServiceLocator.
        this(region, Environment.getInstance().getGeolocationUrl());
    }

    /**
     * Creates a region specific service locator that relies on a supplied geolocation service
     *
     * @param region unique region identifier
     * @param geolocationUrl service url from which the endpoints are located
     * */
    public RegionServiceLocator(String region, String geolocationUrl){
        this.geoLocationClient = new GeoLocationClientOK(geolocationUrl);
        this.region = region;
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
        // Returns null for a service name the region did not supply.
        return serviceMap.get(serviceName);
    }

    /**
     * Async load that populates the service map for region specific services with geo location server url */
    @Override
    public CompletableFuture<Void> loadInternal() {
        return geoLocationClient.getRegionEndpoints(region).thenAccept( x -> {
            // There is no fallback here: an empty region list leaves the map empty and every
            // getUrl returns null. On duplicate names the first entry wins.
            for(GeoLocationEndpoints endpoint: x.getRegionEndpoints()){
                serviceMap.putIfAbsent(endpoint.getService(), endpoint.getEndpoint());
            }
        });
    }
}
