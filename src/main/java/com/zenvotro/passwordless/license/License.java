/*
 * Immutable value holding a license's expiry instant, status and policy kind, plus the name, kind
 * and id of its plan. Each field is set once in the constructor and is only read through the
 * getters.
 */
package com.zenvotro.passwordless.license;

import com.zenvotro.passwordless.license.data.LicenseStatus;
import com.zenvotro.passwordless.license.data.PlanKind;
import com.zenvotro.passwordless.license.data.PolicyKind;

import java.time.Instant;

public class License {
    private final Instant expiryOn;
    private final LicenseStatus licenseStatus;
    private final PolicyKind policyKind;
    private final String planName;
    private final PlanKind planKind;
    private final String planId;

    /**
     * Arguments are stored exactly as given, with no null or range check, so a null expiry or
     * status reaches callers of the getters unchanged.
     */
    public License(Instant expiryOn, LicenseStatus licenseStatus, PolicyKind policyKind, String planName, PlanKind planKind, String planId) {
        this.expiryOn = expiryOn;
        this.licenseStatus = licenseStatus;
        this.policyKind = policyKind;
        this.planName = planName;
        this.planKind = planKind;
        this.planId = planId;
    }

    public Instant getExpiryOn() {
        return expiryOn;
    }

    public LicenseStatus getLicenseStatus() {
        return licenseStatus;
    }

    public String getPlanId() {
        return planId;
    }

    public PlanKind getPlanKind() {
        return planKind;
    }

    public String getPlanName() {
        return planName;
    }

    public PolicyKind getPolicyKind() {
        return policyKind;
    }
}
