/*
 * Migrates a user from an SDK user context into a local User. migrate stores the user's master
 * key, fetches the license, assembles user data and a migration request and posts it; only after
 * the server accepts does it create the local user record and wrap it with a license syncer. The
 * license fetch and the profile lookup block on join, so migrate does blocking work before
 * returning its future.
 */
package com.zenvotro.passwordless.auth.mobile.migration;

import androidx.annotation.NonNull;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.IVGeneratorImpl;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.key.PublicKeyExtractor;
import com.zenvotro.passwordless.auth.license.LicenseSyncer;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.profile.api.ProfileDTO;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.user.UserImpl;
import com.zenvotro.passwordless.license.api.UserLicenseClient;
import com.zenvotro.passwordless.license.data.LicenseData;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.profile.pojos.UserProfile;

import java.util.concurrent.CompletableFuture;

public class UserMigratorImpl implements UserMigrator {

    private final AuthContext context;
    private final MasterKeyStore masterKeyStore;

    public UserMigratorImpl(AuthContext context, MasterKeyStore masterKeyStore) {
        this.context = context;
        this.masterKeyStore = masterKeyStore;
    }

    /**
     * Reads the license server URL from the context's URL map under newlicenseserver and fails at
     * once if it is absent; join blocks and rethrows a failed fetch as an unchecked
     * CompletionException.
     */
    private LicenseData getLicenseData(String apiKey) {
        String licUrl = context.getUrls().get("newlicenseserver");
        if (licUrl == null)
            throw new RuntimeException("License url not found");
        UserLicenseClient userLicenseClient = new UserLicenseClient(licUrl, apiKey);
        return userLicenseClient.getLicense().join();
    }

    @NonNull
    private MigrateRequest getMigrateRequest(UserContext userContext, UserData userData) {
        MigrateRequest migrateRequest = new MigrateRequest();
        migrateRequest.setPublicKey(PublicKeyExtractor.extract(userData.getUserKeys().getRsaKey()));
        migrateRequest.setDevice(context.getAuthConfig().getDevice());
        migrateRequest.setProfile(getProfile(userContext));
        return migrateRequest;
    }

    private ProfileDTO getProfile(UserContext userContext) {
        // Blocks on the profile handler future; only first name, last name and profile picture are
        // copied into the request.
        UserProfile userProfile = userContext.profileManager().getProfileHandler().join().getUserProfile();
        ProfileDTO dto = new ProfileDTO();
        dto.setFirstName(userProfile.getFirstName());
        dto.setLastName(userProfile.getLastName());
        dto.setProfilePicture(userProfile.getProfilePicture());
        return dto;
    }

    /**
     * The Void parameter only receives the migrate call's result and is unused; the local user is
     * written under the block path before the User is built.
     */
    private User createUser(UserData userData, AESKey aesKey, Void unused) {
        new LocalUserManager(context.getBlockPath())
                .create(userData, aesKey);

        LicenseSyncer licenseSyncer = new LicenseSyncer(userData, context, aesKey);
        return new UserImpl(userData, licenseSyncer);
    }

    @NonNull
    private AESKey storeAndGetMasterKey(UserContext userContext) {
        byte[] iv = new IVGeneratorImpl().generate();
        AESKey aesKey = new AESKey(userContext.authContext().masterKey(), iv);
        masterKeyStore.upsert(userContext.authContext().getUserId(), aesKey);
        return aesKey;
    }

    @Override
    public CompletableFuture<User> migrate(UserContext userContext) {
        String apiKey = userContext.authContext().getToken();

        AESKey aesKey = storeAndGetMasterKey(userContext);

        // Failures in these synchronous steps are thrown straight out of migrate rather than
        // returned as a failed future, unlike the POST below.
        LicenseData licenseData = getLicenseData(apiKey);
        UserData userData = UserDataExtractor.getUserData(userContext, licenseData);

        MigrateRequest migrateRequest = getMigrateRequest(userContext, userData);
        MigratorClient migratorClient = new MigratorClient(context.userUrl());
        // The user URL is the migration base; createUser runs only when the POST reply passes
        // verifyMigrate.
        return migratorClient.migrate(migrateRequest, apiKey).thenApply(
                ignored -> createUser(userData, aesKey, ignored)
        );
    }
}
