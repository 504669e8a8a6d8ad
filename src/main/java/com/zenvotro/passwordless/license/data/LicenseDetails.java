/*
 * Pairs a Plan with the PolicyKind it is held under; Jackson builds it from the plan and
 * policyKind JSON properties through the properties-mode creator.
 */
package com.zenvotro.passwordless.license.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LicenseDetails {
    private final Plan plan;
    private final PolicyKind policyKind;

    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public LicenseDetails(@JsonProperty("plan") Plan plan,
                          @JsonProperty("policyKind") PolicyKind policyKind) {
        this.plan = plan;
        this.policyKind = policyKind;
    }

    public Plan getPlan() {
        return plan;
    }

    public PolicyKind getPolicyKind() {
        return policyKind;
    }
}
