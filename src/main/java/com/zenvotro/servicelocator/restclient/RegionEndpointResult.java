/*
 * Response body for the endpoint lookups, into which GeoLocationClientOK decodes. It extends
 * Result with two arrays of GeoLocationEndpoints, one global and one per region, and either array
 * stays null until its setter is called.
 */
package com.zenvotro.servicelocator.restclient;

import com.zenvotro.restclient.common.Result;

public class RegionEndpointResult extends Result {
    private GeoLocationEndpoints[] globalEndpoints;
    private GeoLocationEndpoints[] regionEndpoints;

    public GeoLocationEndpoints[] getGlobalEndpoints() {
        return globalEndpoints;
    }

    public GeoLocationEndpoints[] getRegionEndpoints() {
        return regionEndpoints;
    }

    public void setGlobalEndpoints(GeoLocationEndpoints[] endpoints) {
        this.globalEndpoints = endpoints;
    }

    public void setRegionEndpoints(GeoLocationEndpoints[] endpoints) {
        this.regionEndpoints = endpoints;
    }
}
