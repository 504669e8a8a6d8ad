package com.zenvotro.user.core.usercontext;

import com.zenvotro.passwordless.license.LicenseManager;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.keys.KeyManager;
import com.zenvotro.user.profile.ProfileManager;

import java.util.concurrent.CompletableFuture;

/**
 * Represents the main interface for UserContext which through basic interactions with all other clients can be done
 *
 */
public interface UserContext {


    /**
     * authContext() methods gives access to {@link AuthContext} client through which authentication can be done to fetch tokens
     * @return AuthContext
     */
    AuthContext authContext();


    /**
     * keyManager() methods gives access to {@link KeyManager} which provides key used to sign/verify request
     * @return KeyManager
     */
    KeyManager keyManager();


    /**
     * licenseManager() methods gives access to {@link LicenseManager} which provides access to licenses
     * @return LicenseManager
     */
    LicenseManager licenseManager();


    /**
     * platformDependencies() method gives access to {@link PlatformDependencies}
     * @return PlatformDependencies
     */
    PlatformDependencies platformDependencies();


    /**
     * profileManager() method give access to {@link ProfileManager}
     * @return ProfileManager
     */
    ProfileManager profileManager();


    /**
     * sign() signs the data in string format
     * @param data Input data
     * @return Signed data in String format
     */
    CompletableFuture<String> sign(String data);

}
