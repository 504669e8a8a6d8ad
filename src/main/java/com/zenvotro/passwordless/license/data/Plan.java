/*
 * Describes one plan as the plan service returns it: its identity, app, region, display name,
 * duration, price and kind. Jackson builds it through the properties-mode creator, and
 * AppPlanClient decodes arrays of it from response payloads.
 */
package com.zenvotro.passwordless.license.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Duration;

import lombok.Getter;
import lombok.Setter;

public class Plan {
    private final String planId;
    private final String app;
    private final String region;
    private final String planName;

    /**
     * Unlike every other field this one is not final: Lombok generates getTimePeriod and
     * setTimePeriod, so callers can replace the duration after decoding. Decoding a Duration
     * relies on the java.time module that AppPlanClient registers.
     */
    @Getter
    @Setter
    private Duration timePeriod;
    /**
     * The amount stays a String exactly as received; it is never parsed as a number and never
     * checked against the currency.
     */
    private final String amount;
    private final String currency;
    private final PlanKind planKind;

    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public Plan(@JsonProperty("planId") String planId,
                @JsonProperty("app") String app,
                @JsonProperty("region") String region,
                @JsonProperty("planName") String planName,
                @JsonProperty("timePeriod") Duration timePeriod,
                @JsonProperty("amount") String amount,
                @JsonProperty("currency") String currency,
                @JsonProperty("planKind") PlanKind planKind) {

        this.planId = planId;
        this.app = app;
        this.region = region;
        this.planName = planName;
        this.timePeriod = timePeriod;
        this.amount = amount;
        this.currency = currency;
        this.planKind = planKind;
    }

    public String getAmount() {
        return amount;
    }

    public String getApp() {
        return app;
    }

    public String getCurrency() {
        return currency;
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

    public String getRegion() {
        return region;
    }
}
