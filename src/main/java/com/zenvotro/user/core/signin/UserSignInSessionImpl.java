/*
 * Performs an online sign-in, then mirrors the user's data into local storage. signin runs the
 * SigninSession. For an unregistered vault user, it returns an UnregisteredUserContext and touches
 * nothing locally. Otherwise, it checks for a local salt row, fetches keys, then the profile using
 * the credential key, and builds a license manager and a UserContextImpl. It then either updates
 * the existing local copy or inserts a new one. setPassword must precede signin so that the insert
 * path has a password.
 */
package com.zenvotro.user.core.signin;

import com.zenvotro.user.auth.context.AuthMode;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.auth.signin.SigninSession;
import com.zenvotro.user.core.LicenseManagerFactory;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.signup.LocalInserter;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usercontext.UserContextImpl;
import com.zenvotro.user.core.vaultauth.UnregisteredUserContext;
import com.zenvotro.user.keys.KeyRetriever;
import com.zenvotro.user.keys.keystore.publickey.PublicKeyRetriever;
import com.zenvotro.user.keys.keystore.userkey.UserKeyRetriever;
import com.zenvotro.user.local.keys.LocalKeyUpdater;
import com.zenvotro.user.local.profile.LocalProfileUpdater;
import com.zenvotro.user.profile.ProfileRetriever;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public class UserSignInSessionImpl implements UserSignInSession{
    private  final SigninSession signinSession;
    /**
     * Kept because insertLocally passes it to insertSalt along with the salt; null if setPassword
     * was not called.
     */
    private String password;
    private final PlatformDependencies platformDependencies;
    private final Path blockPath;
    private final String licenseAppId;
    public UserSignInSessionImpl(SigninSession signinSession, PlatformDependencies platformDependencies, String licenseAppId, Path blockPath) {
        this.signinSession=signinSession;
        this.licenseAppId=licenseAppId;
        this.platformDependencies=platformDependencies;
        this.blockPath=blockPath;
    }

    // flag tells whether the user already has local data: update it, otherwise insert it
    private CompletableFuture<UserContext> processLocal(UserContext userContext, boolean flag, byte[] salt ) {
        // flag comes from LocalUserChecker, true when a user_salt row already exists for this user
        // id.
        if(flag){
            return updateLocally(userContext).thenApply(v->userContext);
        }
        return insertLocally(userContext, salt).thenApply(v->userContext);
    }

    @Override
    public AuthMode authMode() {
        return AuthMode.ONLINE;
    }

    @Override
    public OrgUserType getUserType() {
        return signinSession.getOrgUserType();
    }

    public CompletableFuture<Void> insertLocally(UserContext userContext, byte[] salt){
        var connectionManager=platformDependencies.getConnectionManager();
        userContext.authContext();
        var localInserter=new LocalInserter(connectionManager, userContext);
        // The individual insert calls are not awaited here; the future returned by complete is
        // what the caller waits on.
        localInserter.insertSalt(salt, password);
        localInserter.insertKey();
        localInserter.insertProfile();
        localInserter.upsertUrls();
        localInserter.upsertToken();
        return localInserter.complete();
    }
    @Override
    public void setPassword(String password) {
        signinSession.setPassword(password);
        this.password=password;
    }

    @Override
    public CompletableFuture<Void> setUsername(String username) {
        // The username goes to SigninSession synchronously, so the returned future is already
        // complete.
        signinSession.setUsername(username);
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public CompletableFuture<UserContext> signin() {
        return signinSession.signin().thenCompose(r->{
            // Unregistered vault users skip the local check, key and profile fetches, and all
            // local writes.
            if(signinSession.getOrgUserType().equals(OrgUserType.VAULT_UNREGISTERED)){
                return CompletableFuture.completedFuture(new UnregisteredUserContext(r));
            }else {
                LocalUserChecker localUserChecker = new LocalUserChecker(r, platformDependencies.getConnectionManager());
                // b is the local-existence answer and later selects update versus insert in
                // processLocal.
                return localUserChecker.checkExists().thenCompose(b->{
                    var userKeyRetriever=new UserKeyRetriever(r);
                    var publicKeyRetriever=new PublicKeyRetriever(r);
                    var keyRetriever=new KeyRetriever(userKeyRetriever, publicKeyRetriever);
                    // Steps run one after another because the profile fetch needs the credential
                    // key from the retrieved keys.
                    return keyRetriever.get().thenCompose(keyManager->{
                        var credentialKey=keyManager.getKey().getCredentialKey();
                        var profileRetriever=new ProfileRetriever(platformDependencies, r, credentialKey);
                        return profileRetriever.getProfile().thenCompose(profileManager->{
                            LicenseManagerFactory licenseManagerFactory=new LicenseManagerFactory(blockPath);
                            var licenseManager=licenseManagerFactory.create(r);
                            var userContext=new UserContextImpl(r, keyManager, profileManager, licenseManager, platformDependencies);
                            // The SigninSession salt is used only on the insert path; the update
                            // path ignores it.
                            return processLocal(userContext, b, signinSession.salt()).thenApply(r1->userContext);
                        });
                    });
                });
            }
        });
    }
    public CompletableFuture<Void> updateLocally(UserContext userContext) {
        // Three independent parts run together. allOf completes when all three finish, or fails if
        // any of them fails.
        CompletableFuture[] subUpdates=new CompletableFuture[3];

        var connectionManager=platformDependencies.getConnectionManager();
        var authContext=userContext.authContext();
        var keyLocalUpdater=new LocalKeyUpdater(connectionManager,authContext);
        var profileLocalUpdater=new LocalProfileUpdater(connectionManager,authContext);

        subUpdates[0]=keyLocalUpdater.update(userContext.keyManager().getKey());
        // Waits for the profile handler, then stores its initial profile locally.
        subUpdates[1]=userContext.profileManager().getProfileHandler().thenCompose(profileHandler -> profileLocalUpdater.update(profileHandler.getInitialProfile()));
        var localInserter=new LocalInserter(connectionManager, userContext);
        // The update path refreshes urls and token but never calls insertSalt, so the local salt
        // row stays as first inserted.
        localInserter.upsertUrls();
        localInserter.upsertToken();
        subUpdates[2]=localInserter.complete();
        return CompletableFuture.allOf(subUpdates);
    }

}
