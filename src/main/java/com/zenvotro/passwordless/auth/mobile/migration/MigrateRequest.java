/*
 * Body of the migration POST, carrying the user's profile, public key and device; it is encoded to
 * JSON by the migration client, and the no-argument constructor lets fields be set one at a time.
 */
package com.zenvotro.passwordless.auth.mobile.migration;

import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.key.PublicKey;
import com.zenvotro.passwordless.auth.profile.api.ProfileDTO;

import lombok.Data;

@Data
public class MigrateRequest {

    private ProfileDTO profile;
    private PublicKey publicKey;
    private Device device;

    public MigrateRequest(ProfileDTO profile, PublicKey publicKey, Device device) {
        this.profile = profile;
        this.publicKey = publicKey;
        this.device = device;
    }

    public MigrateRequest(){}
}
