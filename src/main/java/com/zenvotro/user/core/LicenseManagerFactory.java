/*
 * Builds a LicenseManager for the current user from its auth context, deriving the AES key from
 * the master key through KeyGen. If the first construction throws NotFoundException, it creates
 * the license through LicenseCreator, waits for that, and constructs the manager a second time.
 */
package com.zenvotro.user.core;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.license.LicenseCreator;
import com.zenvotro.passwordless.license.LicenseManager;
import com.zenvotro.passwordless.license.LicenseManagerImpl;
import com.zenvotro.passwordless.license.exceptions.NotFoundException;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.common.KeyGen;

import java.nio.file.Path;

public class LicenseManagerFactory {

    private final Path blockPath;

    public LicenseManagerFactory(Path blockPath) {
        this.blockPath = blockPath;
    }

    public LicenseManager create(AuthContext authContext) {
        AESKey key = KeyGen.generateKey(authContext.masterKey());
        String id = authContext.getUserId();
        String licenseServerUrl = authContext.getBaseURL("new-license-server");
        String token = authContext.getToken();

        try {
            return new LicenseManagerImpl(key, blockPath, id, licenseServerUrl, token);
        } catch (NotFoundException e) {
            // join blocks until creation finishes, so the second construction runs only
            // afterwards; a failed creation throws CompletionException and no retry happens.
            new LicenseCreator(key, blockPath, licenseServerUrl, id)
                    .create(token)
                    .join();
        }

        return new LicenseManagerImpl(key, blockPath, id, licenseServerUrl, token);
    }
}
