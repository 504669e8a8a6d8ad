/*
 * Mutable bean carrying one stored key and its metadata between the key-manager client and the
 * service. It is both the request body for store and update and the source of the userid header.
 */
package com.zenvotro.user.rest.keys;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KeyRecord {
    long ExpiryDate;
    long GeneratedOn;
    String KeyDescription;
    String KeyStatus;
    String ResourceId;
    String ResourceKey;
    String SymKeyIV;
    String Uniqueid;
    String UserId;

    /**
     * ExpiryDate and GeneratedOn are plain longs with no unit conversion here, so an unset value
     * reads as 0.
     */
    @JsonProperty("ExpiryDate")
    public long getExpiryDate() {
        return ExpiryDate;
    }

    @JsonProperty("GeneratedOn")
    public long getGeneratedOn() {
        return GeneratedOn;
    }

    @JsonProperty("KeyDescription")
    public String getKeyDescription() {
        return KeyDescription;
    }

    @JsonProperty("KeyStatus")
    public String getKeyStatus() {
        return KeyStatus;
    }

    @JsonProperty("ResourceId")
    public String getResourceId() {
        return ResourceId;
    }

    @JsonProperty("ResourceKey")
    public String getResourceKey() {
        return ResourceKey;
    }

    @JsonProperty("SymKeyIV")
    public String getSymKeyIV() {
        return SymKeyIV;
    }

    /**
     * The property is spelled "Uniqueid" with a lowercase i, unlike uniqueId elsewhere; both the
     * getter and the setter pin that spelling.
     */
    @JsonProperty("Uniqueid")
    public String getUniqueid() {
        return Uniqueid;
    }

    @JsonProperty("UserId")
    public String getUserId() {
        return UserId;
    }

    public void setExpiryDate(long expiryDate) {
        ExpiryDate = expiryDate;
    }

    public void setGeneratedOn(long generatedOn) {
        GeneratedOn = generatedOn;
    }

    public void setKeyDescription(String keyDescription) {
        KeyDescription = keyDescription;
    }

    public void setKeyStatus(String keyStatus) {
        KeyStatus = keyStatus;
    }

    public void setResourceId(String resourceId) {
        ResourceId = resourceId;
    }

    public void setResourceKey(String resourceKey) {
        ResourceKey = resourceKey;
    }

    public void setSymKeyIV(String symKeyIV) {
        SymKeyIV = symKeyIV;
    }
    @JsonProperty("Uniqueid")
    public void setUniqueid(String uniqueid) {
        Uniqueid = uniqueid;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
