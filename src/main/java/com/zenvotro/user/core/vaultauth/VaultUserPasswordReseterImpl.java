/*
 * Resets an authenticated user's password and rebuilds a full user context for the new
 * credentials. reset() chains the steps in order: server reset, new license from the new master
 * key, and new vault keys encrypted for an admin. Then come a profile fetch with the new
 * credential key, license manager creation, and the local write of salt, keys, profile, token and
 * URLs. setPassword must be called before reset, because both the server resetter and the local
 * salt insert read the password it sets. Each step starts only after the previous one completes,
 * so a failure skips every later step.
 */
package com.zenvotro.user.core.vaultauth;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.license.LicenseCreator;
import com.zenvotro.user.auth.resetpassword.PasswordReseter;
import com.zenvotro.user.auth.resetpassword.PasswordReseterImpl;
import com.zenvotro.user.common.KeyGen;
import com.zenvotro.user.core.LicenseManagerFactory;
import com.zenvotro.user.core.audit.AdminManager;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.signup.LocalInserter;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usercontext.UserContextImpl;
import com.zenvotro.user.profile.ProfileRetriever;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

public class VaultUserPasswordReseterImpl implements VaultUserPasswordReseter {
  private final PasswordReseter passwordReseter;
  private final UserContext context;
  private final PlatformDependencies platformDependencies;
  /**
   * Set only through setPassword; if reset runs first it is still null and is passed to the local
   * salt insert that way.
   */
  private String password;
  private final Path blockPath;
  private String liceseAppId;

  public VaultUserPasswordReseterImpl(
      UserContext context,
      PlatformDependencies platformDependencies,
      String liceseAppId,
      Path blockPath) {
    this.context = context;
    this.liceseAppId = liceseAppId;
    this.passwordReseter = new PasswordReseterImpl(context.authContext());

    this.platformDependencies = platformDependencies;
    this.blockPath = blockPath;
  }



  private CompletionStage<Void> storeDataLocally(UserContextImpl userContext, byte[] salt) {
    var localInserter = new LocalInserter(this.platformDependencies.getConnectionManager(), userContext);

    // The salt comes from the server reset and is stored together with the new password.
    localInserter.insertSalt(salt, password);

    localInserter.insertKey();

    localInserter.insertProfile();

    localInserter.upsertToken();

    localInserter.upsertUrls();

    // The returned future completes when the inserter finishes the writes requested above.
    var localInserterFuture = localInserter.complete();
    return localInserterFuture;
  }

  @Override
  public CompletableFuture<UserContext> reset() {
    // Admin whose public key encrypts the new master key
    var admin = new AdminManager(context.authContext()).getAdmin();

    // The admin future is obtained before the reset, but VaultKeyUpdater waits on it only after
    // the license has been created.
    return passwordReseter
        .reset()
        .thenCompose(
            authContext->{

                  // The license AES key comes from the master key returned by the reset, not from
                  // the old context's key.
                  AESKey aesKey = KeyGen.generateKey(authContext.masterKey());

                  // create license
                  LicenseCreator licenseCreator = new LicenseCreator(
                      aesKey, this.blockPath, this.context.authContext().getBaseURL("new-license-server"), this.context.authContext().getUserId());

                  // The license server URL, block path and constructor user ID come from the
                  // original context, while create receives the user ID from the new auth context.
                  return licenseCreator.create(authContext.getUserId()).thenCompose(
                      ignored-> {

                        // Built with the new auth context, so the stored vault keys and the
                        // encrypted master key belong to the reset credentials.
                        final VaultKeyUpdater writer = new VaultKeyUpdater(authContext, admin);

                        return writer
                            .update()
                            .thenCompose(
                                keyManager -> {

                                  var key = keyManager.getKey();
                                  // The profile is retrieved with the credential key of the keys
                                  // just created.
                                  var credentialKey = key.getCredentialKey();

                                  var profileRetriever =
                                      new ProfileRetriever(platformDependencies, authContext, credentialKey);

                                  return profileRetriever
                                      .getProfile()
                                      .thenCompose(
                                          profileManagerImpl -> {
                                            var licenseManagerFactory =
                                                new LicenseManagerFactory(this.blockPath);
                                            // Created from the new auth context and the same block
                                            // path the license creator used above.
                                            var licenseManager = licenseManagerFactory.create(authContext);

                                            var userContext =
                                                new UserContextImpl(
                                                    authContext,
                                                    keyManager,
                                                    profileManagerImpl,
                                                    licenseManager,
                                              platformDependencies);

                                            // getSalt is read only here, after the server reset
                                            // has completed, and the caller receives the context
                                            // only after local storage finishes.
                                            return storeDataLocally(userContext,passwordReseter.getSalt())
                                                .thenApply(r -> userContext);
                                          });
                                });


                      }
                  );

            });
  }

  @Override
  public void setPassword(String password) {
    // The server resetter and the local copy both receive the same password.
    this.passwordReseter.setNewPassword(password);
    this.password = password;
  }
}
