package com.zenvotro.user.core.signup;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.license.LicenseCreator;
import com.zenvotro.passwordless.license.LicenseManager;
import com.zenvotro.user.auth.signup.SignupSession;
import com.zenvotro.user.common.KeyGen;
import com.zenvotro.user.core.LicenseManagerFactory;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usercontext.UserContextImpl;
import com.zenvotro.user.keys.KeyCreator;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.user.profile.ProfileCreator;
import com.zenvotro.user.profile.ProfileManager;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Future;

import connection.ConnectionManager;

/** Represents a session/flow for creating a user */
public class UserSignUpSessionImpl implements UserSignUpSession {
  private final SignupSession signupSession;
  private final PlatformDependencies platformDependencies;
  private final String licenseAppId;
  private final Path blockPath;

  /**
   * storeDataLocally writes this value together with the salt, so setPassword must be called
   * before signup() reaches that step.
   */
  private String password;

  /**
   * Creates a new UserSignUpSession
   *
   * @param signupSession Signup session
   * @param platformDependencies platformDependencies
   * @param licenseAppId licenseAppId
   * @param blockPath blockPath
   */
  public UserSignUpSessionImpl(
      SignupSession signupSession,
      PlatformDependencies platformDependencies,
      String licenseAppId,
      Path blockPath) {
    this.signupSession = signupSession;
    this.platformDependencies = platformDependencies;
    this.licenseAppId = licenseAppId;
    this.blockPath = blockPath;
  }

  /**
   * Stores the data locally
   *
   * @param context UserContextImpl
   * @param salt byte[]
   * @return Future of void
   */
  private CompletionStage<Void> storeDataLocally(UserContextImpl context, byte[] salt) {
    // All five writes are queued before complete(), so the returned future covers every one of
    // them, and a failure in any one fails signup().
    ConnectionManager connectionManager = platformDependencies.getConnectionManager();
    LocalInserter localInserter = new LocalInserter(connectionManager, context);
    localInserter.insertSalt(salt, password);
    localInserter.insertKey();
    localInserter.insertProfile();
    localInserter.upsertToken();
    localInserter.upsertUrls();
    return localInserter.complete();
  }

  /**
   * @return A future will return if the OTP is sent successfully
   */
  @Override
  public Future<Void> sendOTP() {
    return signupSession.sendOTP();
  }

  /**
   * Sets the password for the user
   *
   * @param password Password
   */
  @Override
  public void setPassword(String password) {
    signupSession.setPassword(password);
    this.password = password;
  }

  /**
   * Sets the region for the user
   *
   * @param region Region
   */
  @Override
  public void setRegion(String region) {
    signupSession.setRegion(region);
  }

  /**
   * Asynchronous method to set the username
   *
   * @param username Username
   * @return A future that completes when the username is set
   */
  @Override
  public CompletableFuture<Void> setUsername(String username) {
    return signupSession.setUsername(username);
  }

  /**
   * Signup for the user
   *
   * @return User context
   */
  @Override
  public CompletableFuture<UserContext> signup() {
    return signupSession
        .signup()
        .thenCompose(
            authContext -> {
              // The AES key is derived from the master key and passed to LicenseCreator.
              AESKey aesKey = KeyGen.generateKey(authContext.masterKey());
              Path path = blockPath;
              LicenseCreator licenseCreator =
                  new LicenseCreator(
                      aesKey,
                      path,
                      authContext.getBaseURL("new-license-server"),
                      authContext.getUserId());

              // The steps are strictly chained: the license is created first, then the keys, then
              // the profile, because ProfileCreator needs the credential key.
              return licenseCreator
                  .create(authContext.getUserId())
                  .thenCompose(
                      licenseResult -> {
                        KeyCreator keyCreator = new KeyCreator(authContext);

                        return keyCreator
                            .create()
                            .thenCompose(
                                keyManager -> {
                                  UserKeys keys = keyManager.getKey();

                                  ProfileCreator profileManager =
                                      new ProfileCreator(
                                          platformDependencies,
                                          authContext,
                                          keys.getCredentialKey());

                                  // join() makes this stage wait for the profile manager before
                                  // the context is built. A failure here surfaces as a
                                  // CompletionException that fails the signup future.
                                  ProfileManager manager =
                                      profileManager.create().join();

                                  // This license manager is built separately from licenseCreator,
                                  // using the same block path and the new auth context.
                                  LicenseManagerFactory licenseManagerFactory =
                                      new LicenseManagerFactory(blockPath);
                                  LicenseManager xLicenseManager =
                                      licenseManagerFactory.create(authContext);

                                  UserContextImpl userContext =
                                      new UserContextImpl(
                                          authContext,
                                          keyManager,
                                          manager,
                                          xLicenseManager,
                                          platformDependencies);
                                  // The context is returned only after all local writes finish. A
                                  // failed write fails signup() but does not undo the license,
                                  // keys or profile created above.
                                  return storeDataLocally(userContext, signupSession.getSalt())
                                      .thenApply(unused -> userContext);

                                });

                      });

            });
  }

  /**
   * Verifies the OTP
   *
   * @param otp OTP
   * @return A future that completes when the OTP is verified
   */
  @Override
  public Future<Void> verifyOTP(int otp) {
    return signupSession.verifyOTP(otp);
  }
}
