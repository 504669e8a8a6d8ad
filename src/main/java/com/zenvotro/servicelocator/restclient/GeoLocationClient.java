package com.zenvotro.servicelocator.restclient;

import java.util.concurrent.CompletableFuture;

/**
 * <p>Client for fetching the geo location endpoints and regions.
 */
public interface GeoLocationClient {

    CompletableFuture<RegionEndpointResult> getGlobalEndPoints();

    /**
     * Same response type as getGlobalEndPoints, but narrowed to the given region.
     */
    CompletableFuture<RegionEndpointResult> getRegionEndpoints(String region);

    CompletableFuture<RegionsResult> getRegions();

}
