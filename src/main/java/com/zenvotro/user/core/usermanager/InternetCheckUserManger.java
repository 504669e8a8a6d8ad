/*
 * Routes user-manager calls to an online or an offline implementation, based on a fresh
 * connectivity check for each call. Deletion, licensing clients and the local key manager are
 * handled here directly. The constructor builds the local key manager and calls load().
 * loadInternal creates the user database and schema, then starts the internet check service.
 * Sign-in, sign-up, both password resets and default regions each run checkInternet first, which
 * sets currentUserManager, and only then read that field.
 */
package com.zenvotro.user.core.usermanager;

import com.zenvotro.passwordless.license.plan.PlanRetriever;
import com.zenvotro.passwordless.license.plan.PlanRetrieverImpl;
import com.zenvotro.passwordless.license.play.PlayPlanRetriever;
import com.zenvotro.passwordless.license.play.PlayPlanRetrieverImpl;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiator;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiatorImpl;
import com.zenvotro.passwordless.license.purchase.PurchasePlanClient;
import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.common.Loadable;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usermanager.deletion.LocalUserDeleter;
import com.zenvotro.user.core.usermanager.deletion.UserDeleter;
import com.zenvotro.user.core.usermanager.internetbased.OfflineUserManager;
import com.zenvotro.user.core.usermanager.internetbased.OnlineUserManager;
import com.zenvotro.user.core.usermanager.internetbased.UserManagerInternal;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;
import com.zenvotro.user.internet.InternetStatus;
import com.zenvotro.user.local.LocalManager;
import com.zenvotro.user.local.LocalManagerImpl;
import com.zenvotro.user.local.db.UserDBInitializer;
import com.zenvotro.user.local.keys.LocalPublicKeyDBClientImpl;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class InternetCheckUserManger extends Loadable implements UserManager {

  private final PlatformDependencies platformDependencies;

  private AuthConfiguration authConfiguration;

  private final LocalManager localManager;

  /**
   * Created on first use by checkInternet and then kept, so repeated connected checks reuse one
   * OnlineUserManager. offlineManager works the same way for the offline case.
   */
  private UserManagerInternal onlineManager;
  private UserManagerInternal offlineManager;
  /**
   * Points at whichever of the two managers the latest check chose. It stays null until the first
   * check completes. Callers read it only inside a thenApply that runs after checkInternet's
   * callback has set it.
   */
  private UserManagerInternal currentUserManager;

  public InternetCheckUserManger(
      PlatformDependencies platformDependencies, AuthConfiguration authConfiguration) {
    this.platformDependencies = platformDependencies;
    this.authConfiguration = authConfiguration;
    // The key client and the LocalManager built on it are created once here. localManager() then
    // returns this same instance on every call, without any connectivity check.
    var localPublicKeyDBClient =
        new LocalPublicKeyDBClientImpl("user_public_keys", platformDependencies.getConnectionManager());

    this.localManager = new LocalManagerImpl(localPublicKeyDBClient);

    load();
  }

  private CompletableFuture<Void> checkInternet(){

    verifyLoaded();
    return platformDependencies
            .getInternetCheckService()
            .checkInternet()
            .thenAccept(
                    status -> {
                      // Any status other than CONNECTED selects the offline manager. This includes
                      // a null status, because CONNECTED.equals(null) is false.
                      if (InternetStatus.CONNECTED.equals(status)) {
                        if (onlineManager == null) {
                          onlineManager = new OnlineUserManager(authConfiguration, platformDependencies);
                        }
                        currentUserManager = onlineManager;

                      } else {
                        if (offlineManager == null) {
                          offlineManager =
                                  new OfflineUserManager(authConfiguration, platformDependencies);
                        }
                        currentUserManager = offlineManager;
                      }
                    });
  }

  private void setupDB() {
    var userDBInitializer =
            new UserDBInitializer(authConfiguration.getDbPath(), platformDependencies.getConnectionManager());

    // join blocks until each step finishes, so the schema is created only after database creation
    // has completed. A failure in either step throws out of setupDB and fails the loadInternal
    // future.
    userDBInitializer.createDatabase().join();
    userDBInitializer.createSchema().join();
  }
  @Override
  public CompletableFuture<List<Region>> defaultRegions() {
    // As in the other connectivity-dependent methods, the result comes from the manager chosen by
    // this call's own check, not by an earlier one.
    return checkInternet().thenApply(v -> currentUserManager.defaultRegions());
  }

  @Override
  public CompletableFuture<Void> deleteLocally(UserContext userContext) {
    // Each call builds a fresh deleter from the connection manager and the block path. No
    // connectivity check runs, so deletion behaves the same online and offline.
    var userLocalDeleter = new LocalUserDeleter(platformDependencies.getConnectionManager(), authConfiguration.getBlockPath());
    return userLocalDeleter.delete(userContext);
  }

  @Override
  public CompletableFuture<Void> deleteUser(UserContext userContext) {
    var userDeleter = new UserDeleter(platformDependencies.getConnectionManager(), authConfiguration.getBlockPath());
    return userDeleter.delete(userContext);
  }

  @Override
  public PlanRetriever getPlanRetriever(UserContext userContext) {
    // The licence clients are built from the user's own auth context, using the base URL keyed
    // "new-license-server", and need no connectivity check. The play and purchase clients also
    // receive the auth token.
    return new PlanRetrieverImpl(userContext.authContext().getBaseURL("new-license-server"));
  }

  @Override
  public PlayPlanRetriever getPlayPlanRetriever(UserContext userContext) {
    return new PlayPlanRetrieverImpl(userContext.authContext().getBaseURL("new-license-server"),
            userContext.authContext().getToken());
  }

  @Override
  public PurchaseInitiator getPurchaseInitiator(UserContext userContext) {
    var purchasePlanClient =
            new PurchasePlanClient(
                    userContext.authContext().getBaseURL("new-license-server"),
                    userContext.authContext().getToken());
    return new PurchaseInitiatorImpl(purchasePlanClient);
  }

  @Override
  public CompletableFuture<Void> loadInternal() {
    // runAsync without an executor runs on the common fork-join pool. setupDB runs before the
    // internet check service is started, so the service starts only if both database steps
    // succeeded.
    return CompletableFuture.runAsync(
      () -> {
        setupDB();
        platformDependencies.getInternetCheckService().start();
      });
  }

  @Override
  public LocalManager localManager() {
    return localManager;
  }

  @Override
  public CompletableFuture<UserPasswordResetter> resetPassword(UserContext allowedContext) {
    return checkInternet().thenApply(
              v -> currentUserManager.resetPassword(allowedContext)
      );
  }

  @Override
  public CompletableFuture<VaultUserPasswordReseter> resetVaultUserPassword(
      UserContext userContext) {
    return checkInternet()
            .thenApply(v -> currentUserManager.resetVaultUserPassword(userContext));
  }

  @Override
  public CompletableFuture<UserSignInSession> signIn() {
    return checkInternet().thenApply(
              v -> currentUserManager.signIn()
    );
  }

  @Override
  public CompletableFuture<UserSignUpSession> signUp() {
    return checkInternet().thenApply(
                v -> currentUserManager.signUp()
    );
  }
}
