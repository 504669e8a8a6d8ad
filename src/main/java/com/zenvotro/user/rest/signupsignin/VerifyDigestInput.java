/*
 * Request body for verifyDigest; the client also copies emailId into the userId header, so the
 * same value travels in both places. The getters and setters for emailId, generatedDigest and
 * orgId carry matching annotations, so each key is read and written under one name. appType and
 * deviceType use default accessor naming.
 */
package com.zenvotro.user.rest.signupsignin;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvotro.user.auth.context.AppType;
import com.zenvotro.user.auth.context.DeviceType;

/**
 * Provides input to the verify digest request
 */
public class VerifyDigestInput {
    AppType appType;
    DeviceType deviceType;
    String emailId;
    /**
     * Holds the caller-computed digest sent for verification, keyed as generatedDigest.
     */
    String generatedDigest;
    String orgId;

    public VerifyDigestInput() {
    }

    public AppType getAppType() {
        return appType;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    @JsonProperty("emailId")
    public String getEmailId() {
        return emailId;
    }

    @JsonProperty("generatedDigest")
    public String getGeneratedDigest() {
        return generatedDigest;
    }

    @JsonProperty("orgId")
    public String getOrgId() {
        return orgId;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    @JsonProperty("emailId")
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    @JsonProperty("generatedDigest")
    public void setGeneratedDigest(String generatedDigest) {
        this.generatedDigest = generatedDigest;
    }

    @JsonProperty("orgId")
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
