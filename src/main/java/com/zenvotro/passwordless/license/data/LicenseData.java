/*
 * Immutable license record that Jackson builds from JSON through the properties-mode creator,
 * mapping each named property onto a final field that a getter then exposes. It nests
 * LicenseDetails, which in turn holds a Plan and a PolicyKind.
 */
package com.zenvotro.passwordless.license.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

public class LicenseData {
    private final String id;
    private final Instant createdOn;
    private final Instant updatedOn;
    /**
     * Stored exactly as given; nothing here compares it with the current time or keeps it
     * consistent with licenseStatus.
     */
    private final Instant expiryOn;
    private final LicenseStatus licenseStatus;
    private final LicenseDetails licenseDetails;

    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public LicenseData(@JsonProperty("id") String id,
                       @JsonProperty("createdOn") Instant createdOn,
                       @JsonProperty("updatedOn") Instant updatedOn,
                       @JsonProperty("expiryOn") Instant expiryOn,
                       @JsonProperty("licenseStatus") LicenseStatus licenseStatus,
                       @JsonProperty("licenseDetails") LicenseDetails licenseDetails) {

        this.id = id;
        this.createdOn = createdOn;
        this.updatedOn = updatedOn;
        this.expiryOn = expiryOn;
        this.licenseStatus = licenseStatus;
        this.licenseDetails = licenseDetails;
    }

    public Instant getCreatedOn() {
        return createdOn;
    }

    public Instant getExpiryOn() {
        return expiryOn;
    }

    public String getId() {
        return id;
    }

    public LicenseDetails getLicenseDetails() {
        return licenseDetails;
    }

    public LicenseStatus getLicenseStatus() {
        return licenseStatus;
    }

    public Instant getUpdatedOn() {
        return updatedOn;
    }
}
