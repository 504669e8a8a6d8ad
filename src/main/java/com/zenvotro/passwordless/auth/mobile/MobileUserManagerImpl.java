/*
 * Implements the mobile account features over one AuthContext, which the constructor builds from
 * the block-file path, the config and a URL map from URLManager. Most methods build a fresh client
 * or session object on each call from that context, the injected MasterKeyStore and the shared
 * RecentManager. Callbacks handed to sessions link them back to this class: onSignIn and onReset
 * update the recent list, and credentialConsumer saves a master key. The constructor creates a
 * profile key if the store has none.
 */
package com.zenvotro.passwordless.auth.mobile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import blockstore.BlockManager;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.authcommon.AppIdMapper;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.creds.CredSerializer;
import com.zenvotro.passwordless.auth.creds.CredentialsDecryptor;
import com.zenvotro.passwordless.auth.creds.CredentialsEncryptor;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.delete.DeleteSession;
import com.zenvotro.passwordless.auth.delete.DeleteSessionImpl;
import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.mobile.api.MobileSignInClient;
import com.zenvotro.passwordless.auth.mobile.api.NotificationClient;
import com.zenvotro.passwordless.auth.mobile.api.RegisterRequest;
import com.zenvotro.passwordless.auth.mobile.contact.ContactUpdater;
import com.zenvotro.passwordless.auth.mobile.contact.ContactUpdaterImpl;
import com.zenvotro.passwordless.auth.mobile.contact.LocalContactUpdater;
import com.zenvotro.passwordless.auth.mobile.exchange.sender.UserQRSender;
import com.zenvotro.passwordless.auth.mobile.exchange.sender.UserQRSenderImpl;
import com.zenvotro.passwordless.auth.mobile.migration.MigratorClient;
import com.zenvotro.passwordless.auth.mobile.migration.UserEntry;
import com.zenvotro.passwordless.auth.mobile.migration.UserMigratorImpl;
import com.zenvotro.passwordless.auth.mobile.recents.RecentManager;
import com.zenvotro.passwordless.auth.mobile.recovery.RecoveryGenerator;
import com.zenvotro.passwordless.auth.mobile.recovery.ref.RefRecoveryGenerator;
import com.zenvotro.passwordless.auth.mobile.signin.SignInSession;
import com.zenvotro.passwordless.auth.mobile.signin.SignInSessionImpl;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSessionImpl;
import com.zenvotro.passwordless.auth.profile.Profile;
import com.zenvotro.passwordless.auth.profile.ProfileManager;
import com.zenvotro.passwordless.auth.profile.ProfileManagerImpl;
import com.zenvotro.passwordless.auth.profile.localstore.LocalProfileRetriever;
import com.zenvotro.passwordless.auth.profile.localstore.LocalUserProfileIOImpl;
import com.zenvotro.passwordless.auth.servicelocator.URLManager;
import com.zenvotro.passwordless.auth.signin.UserAuthenticator;
import com.zenvotro.passwordless.auth.signin.existing.ExistingUserAuthenticator;
import com.zenvotro.passwordless.auth.signin.existing.OfflineUser;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.util.Encoder;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiator;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiatorImpl;
import com.zenvotro.passwordless.license.purchase.PurchasePlanClient;
import com.zenvotro.user.core.usercontext.UserContext;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class MobileUserManagerImpl implements MobileUserManager {
    private static final Logger log = LoggerFactory.getLogger(MobileUserManagerImpl.class);
    private final AuthContext context;
    private final MasterKeyStore masterKeyStore;
    private final RecentManager recentManager;

    /**
     * masterKeyStore is assigned first because checkProfileKey, the last step, reads it. The URL
     * map is obtained once here and kept in the context for all later calls.
     */
    public MobileUserManagerImpl(Path blockFilePath, AuthConfig authConfig, MasterKeyStore masterKeyStore) {
        this.masterKeyStore = masterKeyStore;
        recentManager = new RecentManager(blockFilePath);
        URLManager urlManager = new URLManager(authConfig.getLocatorUrl(),blockFilePath);
        Map<String, String> urls = urlManager.getUrl();
        AppIdMapper appIdMapper = new AppIdMapper(authConfig.getEnv(), authConfig.getApp());
        context = new AuthContext(blockFilePath, authConfig, urls, appIdMapper, authConfig.getApp());
        checkProfileKey();
    }

    // Generates and stores a profile key if none exists yet
    private void checkProfileKey() {
            try {
                masterKeyStore.getProfileKey();
            } catch (NotFoundException e) {
                masterKeyStore.upsertProfileKey(new AESKeyGenerator().generate());
            }

    }


    /**
     * Given to sign-in sessions as their credential callback and also called after passkey
     * sign-in, it saves the credentials' master key under their user id.
     */
    private void credentialConsumer(UserCredentials credentials){
        masterKeyStore.upsert(credentials.getUserId(), credentials.getMasterKey());
    }




    /**
     * Checks only for the block file "<userId>_u"; the master key is not looked at.
     */
    private boolean exists(String userId){
        LocalUserManager localUserManager = new LocalUserManager(context.getBlockPath());
        return localUserManager.exists(userId);
    }



    /**
     * This method and onSignIn both only update the user's recent-list entry, but they are passed
     * to sign-in sessions as separate callbacks.
     */
    private void onReset(User user) {
        recentManager.update(user.userId());
    }


    private void onSignIn(User user) {
        recentManager.update(user.userId());
    }




    /**
     * The session gets a callback that runs deleteLocally for this user, which removes the local
     * files, master key and recent entry when the session invokes it.
     */
    public DeleteSession createDeleteSession(User user) {
        Consumer<Void> consumer = aVoid -> deleteLocally(user);
        return new DeleteSessionImpl(user, context.userUrl(), consumer);
    }

    /**
     * Serializes the user id and master key, with the user keys left null, and base64-encodes the
     * bytes. Unlike createPasskeyData, no passkey encryption is applied.
     */
    public String createOfflineQR(User user){
        AESKey key = masterKeyStore.get(user.userId());
        UserCredentials userCredentials = new UserCredentials(user.userId(), key, null);
        return Encoder.b64(new CredSerializer().serialize(userCredentials));
    }

    @Override
    public String createPasskeyData(User user, String passKey) {
        AESKey key = masterKeyStore.get(user.userId());
        UserCredentials userCredentials = new UserCredentials(user.userId(), key, user.userKeys());
        return new CredentialsEncryptor().encrypt(userCredentials, passKey);
    }

    /**
     * The sender gets the whole key store and the "user-server" URL, not the context's user URL.
     */
    public UserQRSender createSender(){
        String userServer = context.getUrls().get("user-server");
        return new UserQRSenderImpl(masterKeyStore, userServer);
    }




    /**
     * Passes both recent-list callbacks and credentialConsumer, so the session can update recents
     * and store a master key it receives.
     */
    public SignInSession createSignInSession(Contact contact) {
        MobileSignInClient mobileSignInClient = new MobileSignInClient(context.userUrl());
        return new SignInSessionImpl(context.userUrl(), contact, context, mobileSignInClient, this::onSignIn,
                this::onReset, this::credentialConsumer, masterKeyStore);
    }

    /**
     * Sign-up gets the key store directly and only the onSignIn callback for the recent list.
     */
    public SignupSession createSignUpSession(Contact contact) {
        return new SignupSessionImpl(contact, context, masterKeyStore, this::onSignIn);
    }

    @Override
    public void deleteLocally(User user) {
        BlockManager blockManager = new BlockManager(context.getBlockPath());
        LocalUserDeleter localUserDeleter = new LocalUserDeleter(blockManager, masterKeyStore, recentManager);
        localUserDeleter.delete(user);
    }

    @Override
    public ContactUpdater newContactUpdater(Contact contact, User user) {
        LocalContactUpdater loucalContactUpdater = new LocalContactUpdater(context, user, masterKeyStore);
        return new ContactUpdaterImpl(contact, user, context.userUrl(), loucalContactUpdater);
    }

    public RecoveryGenerator newRecoveryGenerator(User user){
        return new RefRecoveryGenerator(context.userUrl(), user, masterKeyStore);
    }


    @Override
    public List<String> recentAccounts() {
        return recentManager.get();
    }




    /**
     * Offline sign-in from local storage. If the record is missing, the id is removed from the
     * recent list before NotFoundException is thrown, so a stale entry goes away after one failed
     * attempt. On success the stored master key is passed to ExistingUserAuthenticator, and the
     * user is recorded through onSignIn.
     */
    public OfflineUser signIn(String userId) {

        if (!exists(userId)) {
            recentManager.remove(userId);
            throw new NotFoundException("Local User not found");
        }

        AESKey masterKey = masterKeyStore.get(userId);
        ExistingUserAuthenticator existingUserAuthenticator = new ExistingUserAuthenticator(context);
        OfflineUser user = existingUserAuthenticator.authenticate(userId, masterKey);
        onSignIn(user);
        return user;


    }

    /**
     * Decryption errors are caught and returned as a failed future, so callers see failures
     * through the future rather than as a thrown exception.
     */
    public CompletableFuture<User> signInPassKey(String passKeyData, String key) {
        try {
            UserCredentials credentials = new CredentialsDecryptor().decrypt(passKeyData, key);
            UserAuthenticator authenticator = new UserAuthenticator(context);
            // The master key is stored and the recent list updated only after authentication
            // succeeds; a failed authentication leaves both unchanged.
            return authenticator.authenticate(credentials).thenApply(user->{
                credentialConsumer(credentials);
                onSignIn(user);
                return user;
            });
        } catch (Exception e) {
            return CompletableFuture.failedFuture(e);
        }

    }

    @Override
    public CompletableFuture<User> migrate(UserContext userContext) {
        UserMigratorImpl migrator = new UserMigratorImpl(context, masterKeyStore);
        return migrator.migrate(userContext).thenApply(u -> {
            onSignIn(u);
            return u;
        });
    }

    @Override
    public CompletableFuture<UserEntry> getUserEntry(String phone) {
        MigratorClient migratorClient = new MigratorClient(context.userUrl());
        return migratorClient.getUserEntry(phone);
    }

    @Override
    public CompletableFuture<Void> updateToken(User user, String deviceToken) {
        String baseUrl = context.userUrl();
        var request = new RegisterRequest();
        request.setUserId(user.userId());
        request.setToken(deviceToken);
        Device device = context.getAuthConfig().getDevice();
        request.setDeviceType(device.getDeviceType());
        request.setMachineId(device.getFingerPrint());
        request.setMachineId(device.getFingerPrint());
        request.setAppId(context.getAppIdMapper().getAppId());
        NotificationClient notificationClient = new NotificationClient(baseUrl, user.apiKey());
        return notificationClient.register(request);
    }

    /**
     * Profiles are read with the single profile key from the store, not with the user's master
     * key; checkProfileKey in the constructor makes sure that key exists.
     */
    public Profile getProfile(String userId) {
        AESKey profileKey = masterKeyStore.getProfileKey();
        return new LocalProfileRetriever(context.getBlockPath()).get(userId, profileKey);
    }

    @Override
    public Map<String, String> getUrls() {
        return context.getUrls();
    }

    @Override
    public ProfileManager getProfileManager(User user) {
        AESKey profileKey = masterKeyStore.getProfileKey();
        String userServerUrl = context.getUrls().get("user-server");
        LocalUserProfileIOImpl localUserProfileIO = new LocalUserProfileIOImpl(user.userId(), profileKey,
                context.getBlockPath());
        return new ProfileManagerImpl(user.apiKey(), userServerUrl, localUserProfileIO);
    }

    @Override
    public PurchaseInitiator getPurchaseInitiator(User user) {
        String baseUrl = getUrls().get("newlicenseserver");
        PurchasePlanClient purchasePlanClient = new PurchasePlanClient(baseUrl, user.apiKey());
        return new PurchaseInitiatorImpl(purchasePlanClient);
    }



}
