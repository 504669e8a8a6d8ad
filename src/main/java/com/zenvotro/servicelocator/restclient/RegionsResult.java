/*
 * Response body for the regions lookup: a Result holding the list of RegionImpl entries, which is
 * null until set.
 */
package com.zenvotro.servicelocator.restclient;

import com.zenvotro.restclient.common.Result;

import java.util.List;

public class RegionsResult extends Result {
    private List<RegionImpl> regions;

    public List<RegionImpl> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionImpl> regions) {
        this.regions = regions;
    }

}
