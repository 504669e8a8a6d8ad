/*
 * Mutable implementation of Region, held in RegionsResult lists. Its Jackson JsonProperty
 * annotations map each snake_case JSON key onto a camelCase field.
 */
package com.zenvotro.servicelocator.restclient;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RegionImpl implements Region {

    @JsonProperty("continent")
    private String continent;

    @JsonProperty("continent_alias")
    private String continentAlias;

    @JsonProperty("country_alias")
    private String countryAlias;

    /**
     * Maps the key "defaultvalue", which has no underscore; as a primitive int it reads 0 when
     * never set.
     */
    @JsonProperty("defaultvalue")
    private int defaultValue;

    @JsonProperty("region")
    private String region;

    @JsonProperty("region_alias")
    private String regionAlias;

    @Override
    public String getContinent() {
        return continent;
    }

    @Override
    public String getContinentAlias() {
        return continentAlias;
    }

    @Override
    public String getCountryAlias() {
        return countryAlias;
    }

    @Override
    public int getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public String getRegionAlias() {
        return regionAlias;
    }

    /**
     * These setters exist only on the implementation; the Region interface exposes getters alone,
     * so code holding a Region cannot change these values through it.
     */
    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setContinentAlias(String continentAlias) {
        this.continentAlias = continentAlias;
    }

    public void setCountryAlias(String countryAlias) {
        this.countryAlias = countryAlias;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionAlias(String regionAlias) {
        this.regionAlias = regionAlias;
    }
}
