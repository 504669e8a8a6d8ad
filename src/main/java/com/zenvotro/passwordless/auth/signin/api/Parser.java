/*
 * Converts a SignInRequest into the SignInRequestV2 shape that is encoded as the sign-in body.
 * parse copies the user id, signature, app and device across unchanged. When a license is present,
 * parse hands it to parseLicense, which flattens the nested LicenseData into LicenseDataV2,
 * LicenseDetailsV2 and PlanV2. In that shape timestamps become their toString() text and the
 * plan's time period becomes a long. The V2 types are immutable holders whose getters give the
 * JSON property names.
 */
package com.zenvotro.passwordless.auth.signin.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.license.data.LicenseData;
import com.zenvotro.passwordless.license.data.LicenseStatus;
import com.zenvotro.passwordless.license.data.PlanKind;
import com.zenvotro.passwordless.license.data.PolicyKind;
import lombok.Data;
import lombok.Getter;

class Parser {

    /**
     * Reads every nested part without null checks, so a license lacking details, plan, time period
     * or any of the three timestamps fails with a NullPointerException; callers must pass a fully
     * populated license.
     */
    private LicenseDataV2 parseLicense(LicenseData license) {

        // The plan is rebuilt field by field; only the time period changes form, reduced to the
        // long returned by its getSeconds().
        var planV2 = new PlanV2(
                license.getLicenseDetails().getPlan().getPlanId(),
                license.getLicenseDetails().getPlan().getApp(),
                license.getLicenseDetails().getPlan().getRegion(),
                license.getLicenseDetails().getPlan().getPlanName(),
                license.getLicenseDetails().getPlan().getTimePeriod().getSeconds(),
                license.getLicenseDetails().getPlan().getAmount(),
                license.getLicenseDetails().getPlan().getCurrency(),
                license.getLicenseDetails().getPlan().getPlanKind()
        );

        var licenseDetails = new LicenseDetailsV2(planV2, license.getLicenseDetails().getPolicyKind());

        // Creation, update and expiry times are sent as their toString() text rather than as date
        // objects, so the JSON carries whatever string those types print.
        return new LicenseDataV2(
                license.getId(),
                license.getCreatedOn().toString(),
                license.getUpdatedOn().toString(),
                license.getExpiryOn().toString(),
                license.getLicenseStatus(),
                licenseDetails
        );
    }

    public SignInRequestV2 parse(SignInRequest from) {
        // Only the top-level license is optional: without one the V2 request carries a null
        // license, and the other four fields are still copied as given.
        if (from.getLicense() != null) {
            var licenseV2 = parseLicense(from.getLicense());
            return new SignInRequestV2(
                    from.getUserId(),
                    licenseV2,
                    from.getSignature(),
                    from.getApp(),
                    from.getDevice());
        }

        return new SignInRequestV2(
                from.getUserId(),
                null,
                from.getSignature(),
                from.getApp(),
                from.getDevice());
    }

    /**
     * Flattened license; its fields are final and exposed only through getters, which supply the
     * JSON property names on output.
     */
    @Getter
    public
    class LicenseDataV2 {
        private final String id;
        private final String createdOn;
        private final String updatedOn;
        private final String expiryOn;
        private final LicenseStatus licenseStatus;
        private final LicenseDetailsV2 licenseDetails;

        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public LicenseDataV2(
                @JsonProperty("id") String id,
                @JsonProperty("createdOn") String createdOn,
                @JsonProperty("updatedOn") String updatedOn,
                @JsonProperty("expiryOn") String expiryOn,
                @JsonProperty("licenseStatus") LicenseStatus licenseStatus,
                @JsonProperty("licenseDetails") LicenseDetailsV2 licenseDetails) {
            this.id = id;
            this.createdOn = createdOn;
            this.updatedOn = updatedOn;
            this.expiryOn = expiryOn;
            this.licenseStatus = licenseStatus;
            this.licenseDetails = licenseDetails;
        }
    }

    @Data
    public
    class SignInRequestV2 {
        private final String userId;
        private final LicenseDataV2 license;
        private final Signature signature;
        private final String app;
        private final Device device;
    }

    /**
     * Holds the converted plan next to the license's policy kind, which is passed through
     * unchanged.
     */
    @Getter
    public
    class LicenseDetailsV2 {
        private final PlanV2 plan;
        private final PolicyKind policyKind;

        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public LicenseDetailsV2(
                @JsonProperty("plan") PlanV2 plan,
                @JsonProperty("policyKind") PolicyKind policyKind) {
            this.plan = plan;
            this.policyKind = policyKind;
        }
    }

    /**
     * Plan with its time period carried as a plain long instead of the original period object;
     * amount stays a string, so no numeric conversion happens here.
     */
    @Getter
    public
    class PlanV2 {

        private final String planId;
        private final String app;
        private final String region;
        private final String planName;
        private long timePeriod;
        private final String amount;
        private final String currency;
        private final PlanKind planKind;

        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public PlanV2(
                @JsonProperty("planId") String planId,
                @JsonProperty("app") String app,
                @JsonProperty("region") String region,
                @JsonProperty("planName") String planName,
                @JsonProperty("timePeriod") long timePeriod,
                @JsonProperty("amount") String amount,
                @JsonProperty("currency") String currency,
                @JsonProperty("planKind") PlanKind planKind
        ) {
            this.planId = planId;
            this.app = app;
            this.region = region;
            this.planName = planName;
            this.timePeriod = timePeriod;
            this.amount = amount;
            this.currency = currency;
            this.planKind = planKind;
        }
    }

}
