/*
 * Static helper that builds the UserData record for a migrating user from an SDK user context and
 * its fetched license. It copies the user id and token and rewraps the SDK key set into this
 * module's UserKeys type.
 */
package com.zenvotro.passwordless.auth.mobile.migration;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.IVGeneratorImpl;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.license.data.LicenseData;
import com.zenvotro.user.core.usercontext.UserContext;

public class UserDataExtractor {

    private UserDataExtractor() {
    }

    public static UserData getUserData(UserContext userContext, LicenseData licenseData) {

        UserData userData = new UserData();
        userData.setUserId(userContext.authContext().getUserId());
        // The email field is filled with the user id, not a separate address.
        userData.setEmail(userContext.authContext().getUserId());
        userData.setLicense(licenseData);
        userData.setUserKeys(parse(userContext.keyManager().getKey()));
        userData.setApiKey(userContext.authContext().getToken());
        return userData;
    }

    /**
     * RSA and FHE keys pass through unchanged; only the credential key is wrapped, and each call
     * yields a different IV for the same keys.
     */
    private static UserKeys parse(com.zenvotro.user.keys.UserKeys keys) {
        // wrap the credential key with a freshly generated IV
        byte[] iv = new IVGeneratorImpl().generate();
        AESKey aesKey = new AESKey(keys.getCredentialKey(), iv);
        return new UserKeys(aesKey, keys.getRsaKey(), keys.getFheKey());
    }
}
