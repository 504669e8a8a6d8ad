/*
 * Read-only view of a region's names, aliases and integer default value.
 */
package com.zenvotro.servicelocator.restclient;

public interface Region {

    String getContinent();

    String getContinentAlias();

    String getCountryAlias();

    int getDefaultValue();

    String getRegion();

    String getRegionAlias();
}
