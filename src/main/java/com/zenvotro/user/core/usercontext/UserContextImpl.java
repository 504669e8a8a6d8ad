package com.zenvotro.user.core.usercontext;

import com.zenvotro.passwordless.license.LicenseManager;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.keys.KeyManager;
import com.zenvotro.user.profile.ProfileManager;
import com.zenvotro.user.signature.UserSigner;

import java.util.concurrent.CompletableFuture;

/**
 * Implementation of {@link UserContext} and {@link UserContextUpdater}
 */
public class UserContextImpl implements UserContext, UserContextUpdater {

    /**
     * These fields are not final so that the UserContextUpdater setters can replace them after
     * construction.
     */
    private AuthContext authContext;

    private KeyManager keyManager;

    private ProfileManager profileManager;

    private LicenseManager licenseManager;

    private PlatformDependencies platformDependencies;

    /**
     * The signer is built once from the key manager passed to the constructor. Replacing the key
     * manager later does not change the key that sign() uses.
     */
    private final UserSigner userSigner;


    /** Gives access to {@link AuthContext} client through which authentication can be done to fetch tokens
     * @return AuthContext
     */
    @Override
    public AuthContext authContext() {
        return this.authContext;
    }

    /** Gives access to {@link KeyManager} which provides key used to sign/verify request
     * @return KeyManager
     */
    @Override
    public KeyManager keyManager() {
        return this.keyManager;
    }


    /** Gives access to {@link LicenseManager} which provides access to licenses
     * @return LicenseManager
     */
    @Override
    public LicenseManager licenseManager() {
        return this.licenseManager;
    }


    /** Gives access to {@link PlatformDependencies}
     * @return PlatformDependencies
     */
    @Override
    public PlatformDependencies platformDependencies() {
        return this.platformDependencies;
    }


    /** Gives access to {@link ProfileManager}
     * @return ProfileManager
     */
    @Override
    public ProfileManager profileManager() {
        return this.profileManager;
    }


    /**
     * Sets the authContext field to the given authContext parameter.
     * @param authContext The AuthContext to be set.
     */
    @Override
    public void authContext(AuthContext authContext) {
        // Only the field changes; the signer and the other managers stay as they are.
        this.authContext = authContext;
    }

    /**
     * Sets the keyManager field to the given keyManager parameter.
     * @param keyManager The KeyManager to be set.
     */
    @Override
    public void keyManager(KeyManager keyManager) {
        this.keyManager = keyManager;
    }

    /**
     * Sets the licenseManager field to the given licenseManager parameter.
     * @param licenseManager The LicenseManager to be set.
     */
    @Override
    public void licenseManager(LicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    /**
     * Sets the platformDependencies field to the given platformDependencies parameter.
     * @param platformDependencies The PlatformDependencies to be set.
     */
    @Override
    public void platformDependencies(PlatformDependencies platformDependencies) {
        this.platformDependencies = platformDependencies;
    }

    /**
     * Sets the profileManager field to the given profileManager parameter.
     * @param profileManager The ProfileManager to be set.
     */
    @Override
    public void profileManager(ProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    /**
     * Creates a UserContextImpl object
     * @param authContext - An instance of AuthContext
     * @param keyManager - An instance of KeyManager
     * @param profileManager - An instance of ProfileManager
     * @param licenseManager - An instance of LicenseManager
     * @param platformDependencies - An instance of PlatformDependencies
     */
    public UserContextImpl(AuthContext authContext, KeyManager keyManager, ProfileManager profileManager,
                           LicenseManager licenseManager, PlatformDependencies platformDependencies) {
        this.authContext = authContext;
        this.keyManager = keyManager;
        this.profileManager = profileManager;
        this.licenseManager = licenseManager;
        this.platformDependencies = platformDependencies;
        // keyManager must not be null, because the constructor dereferences it to get the RSA key
        // for signing.
        this.userSigner = new UserSigner(keyManager.getKey().getRsaKey());
    }

    /**
     * Signs the given data.
     * @param data The data to be signed.
     * @return A CompletableFuture containing the signature of the given data.
     */
    @Override
    public CompletableFuture<String> sign(String data) {
        // This signs with the RSA key captured at construction, whatever key manager is set at the
        // time of the call.
        return this.userSigner.sign(data);
    }

}
