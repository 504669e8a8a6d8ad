/*
 * Fetches the list of regions from the geolocation client and turns the reply into either a list
 * or an exception. getRegions maps each reply through toRegionList.
 */
package com.zenvotro.user.auth.signin;

import com.zenvotro.restclient.exceptions.APICallException;
import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.servicelocator.restclient.GeoLocationClient;
import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.servicelocator.restclient.RegionsResult;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class RegionsRetriever {

    private final GeoLocationClient geoLocationClient;

    public RegionsRetriever(GeoLocationClient geoLocationClient) {
        this.geoLocationClient = geoLocationClient;
    }

    /**
     * Code 0 returns a read-only view of the reply's regions. 404 throws NotExistException, and
     * any other code, e.g. 503, throws APICallException, which fails the future from getRegions.
     */
    public static List<Region> toRegionList(RegionsResult regionsResult) {
        if (regionsResult.getErrorCode() == 0)
            return Collections.unmodifiableList(regionsResult.getRegions());

        if (regionsResult.getErrorCode() == 404)
            throw new NotExistException("Regions does not exist", regionsResult.getErrorMessage());

        throw new APICallException("Unknown error", regionsResult.getErrorMessage());
    }

    public CompletableFuture<List<Region>> getRegions() {
        return geoLocationClient.getRegions()
            .thenApply(RegionsRetriever::toRegionList);
    }

}
