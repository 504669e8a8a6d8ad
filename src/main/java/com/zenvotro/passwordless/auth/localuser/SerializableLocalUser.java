/*
 * Flat stored form of a user record. Lombok's @Data supplies the accessors, and the user keys are
 * held as one base64 string.
 */
package com.zenvotro.passwordless.auth.localuser;

import com.zenvotro.passwordless.auth.user.PhoneNumber;
import com.zenvotro.passwordless.license.data.LicenseData;

import lombok.Data;

@Data
class SerializableLocalUser {
    private String userId;
    private String email;
    private PhoneNumber phoneNumber;
    private String userKeys;
    private String apiKey;
    private LicenseData license;

    public SerializableLocalUser() {}
}
