/*
 * Request body for creating a license, carrying a user id and an app id; Lombok generates the
 * accessors.
 */
package com.zenvotro.passwordless.license.api;

import lombok.Data;

@Data
public class CreateLicenseRequest {
    private String userId;
    private String appId;

    public CreateLicenseRequest(String userId, String appId) {
        this.userId = userId;
        this.appId = appId;
    }

    public CreateLicenseRequest() {
    }
}
