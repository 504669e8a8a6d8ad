/*
 * Fetches a user's license from the license server and saves it into that user's encrypted local
 * record. The second constructor takes the server URL from the context's "newlicenseserver" entry
 * and the block path from the context. sync requests the license with the user's API key, sets it
 * on the UserData object, and then rewrites the whole local record with the master key.
 */
package com.zenvotro.passwordless.auth.license;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.license.api.UserLicenseClient;
import com.zenvotro.passwordless.license.data.LicenseData;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public class LicenseSyncer {
    private final UserData userData;
    private final AESKey masterKey;
    private final String baseUrl;
    private final Path path;

    public LicenseSyncer(UserData userData, AESKey masterKey, String baseUrl, Path path) {
        this.userData = userData;
        this.masterKey = masterKey;
        this.baseUrl = baseUrl;
        this.path = path;
    }

    public LicenseSyncer(UserData userData, AuthContext context, AESKey masterKey) {
        this.userData = userData;
        this.masterKey = masterKey;
        this.baseUrl = context.getUrls().get("newlicenseserver");
        this.path = context.getBlockPath();
    }

    /**
     * The returned future completes only after the local write finishes. If the license request
     * fails, the callback is skipped and neither the UserData object nor the stored file changes.
     */
    public CompletableFuture<Void> sync(){
        UserLicenseClient userLicenseClient = new UserLicenseClient(baseUrl, userData.getApiKey());
        return userLicenseClient.getLicense()
                .thenAccept(licenseData->{
                    userData.setLicense(licenseData);
                    LocalUserManager localUserManager = new LocalUserManager(path);
                    localUserManager.update(userData, masterKey);
                });
    }
}
