package com.zenvotro.user.core.usercontext;

import com.zenvotro.passwordless.license.LicenseManager;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.keys.KeyManager;
import com.zenvotro.user.profile.ProfileManager;

/** Represents the interface that allows the updating of {@link UserContext} methods */
public interface UserContextUpdater {

    /**
     * Updates AuthContext object
     * @param authContext - An instance of AuthContext
     */
    void authContext(AuthContext authContext);

    /**
     * Updates KeyManager object
     * @param keyManager - An instance of KeyManager
     */
    void keyManager(KeyManager keyManager);

    /**
     * Updates LicenseManager object
     * @param licenseManager - An instance of LicenseManager
     */
    void licenseManager(LicenseManager licenseManager);

    /**
     * Updates PlatformDependencies object
     * @param platformDependencies - An instance of PlatformDependencies
     */
    void platformDependencies(PlatformDependencies platformDependencies);

    /**
     * Updates UserProfile object
     * @param profileManager - An instance of ProfileManager
     */
    void profileManager(ProfileManager profileManager);

}
