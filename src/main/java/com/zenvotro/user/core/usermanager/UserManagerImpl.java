/*
 * Assembles a stack of user managers from the configuration and forwards every call to the
 * outermost one. The connectivity-checking manager sits at the base, optionally wrapped for
 * single-user mode. A separately built offline manager feeds a LocalUserManager, which is made
 * switchable to the base manager. On top, a LocalFirstUserManager uses the base manager for most
 * calls and the switchable stack only inside sign-in sessions.
 */
package com.zenvotro.user.core.usermanager;

import com.zenvotro.passwordless.license.plan.PlanRetriever;
import com.zenvotro.passwordless.license.play.PlayPlanRetriever;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiator;
import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.UserMode;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.dependencies.PlatformDependenciesImpl;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usermanager.internetbased.OfflineUserManager;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;
import com.zenvotro.user.local.LocalManager;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class UserManagerImpl implements UserManager {

  private final UserManager userManager;

  public UserManagerImpl(PlatformDependencies platformDependencies, AuthConfiguration authConfig) {
      // This base instance is shared by several layers below, so it, and the database setup it
      // starts, are created once per UserManagerImpl.
      UserManager manager = new InternetCheckUserManger(platformDependencies, authConfig);

      // support single user mode
      if(authConfig.getUserMode().equals(UserMode.SINGLE)) {
          // Only SINGLE mode adds this wrapper; any other mode uses the bare connectivity-checking
          // manager.
          manager = new SingleUserManagerImpl(manager, platformDependencies.getConnectionManager());
      }


      // This OfflineUserManager is a separate instance from the one InternetCheckUserManger
      // creates lazily for itself.
      var offlineManager = new OfflineUserManager(authConfig, platformDependencies);

      // support multi user mode
      var localUserManager = new LocalUserManager(offlineManager, manager);

      // Trace of signIn: LocalFirstUserManager returns a LocalFirstSignInSession holding manager
      // and this switchable stack. When that stack's signIn is used, the offline manager creates
      // the session and SwitchableUserManager wraps it, with manager as the switch target.
      var multiUserManager = new SwitchableUserManager(
              localUserManager,
              manager
      );

      userManager = new LocalFirstUserManager(platformDependencies, manager, multiUserManager);

  }

  /**
   * Builds the platform dependencies from the same configuration through the builder, then runs
   * the full assembly above.
   */
  public UserManagerImpl(AuthConfiguration authConfiguration) {
    this(
        PlatformDependenciesImpl.builder(authConfiguration).build(),
        authConfiguration
    );
  }


  @Override
  public CompletableFuture<List<Region>> defaultRegions() {
    return userManager.defaultRegions();
  }

  @Override
  public CompletableFuture<Void> deleteLocally(UserContext userContext) {
    return userManager.deleteLocally(userContext);
  }

  @Override
  public CompletableFuture<Void> deleteUser(UserContext userContext) {
    return userManager.deleteUser(userContext);
  }

  @Override
  public PlanRetriever getPlanRetriever(UserContext userContext) {
    return userManager.getPlanRetriever(userContext);
  }

  @Override
  public PlayPlanRetriever getPlayPlanRetriever(UserContext userContext) {
    return userManager.getPlayPlanRetriever(userContext);
  }

  @Override
  public PurchaseInitiator getPurchaseInitiator(UserContext userContext) {
    return userManager.getPurchaseInitiator(userContext);
  }

  @Override
  public LocalManager localManager() {
    return userManager.localManager();
  }

  @Override
  public CompletableFuture<UserPasswordResetter> resetPassword(UserContext allowedContext) {
    return userManager.resetPassword(allowedContext);
  }

  @Override
  public CompletableFuture<VaultUserPasswordReseter> resetVaultUserPassword(
      UserContext userContext) {
    return userManager.resetVaultUserPassword(userContext);
  }

  @Override
  public CompletableFuture<UserSignInSession> signIn() {
    return userManager.signIn();
  }

  @Override
  public CompletableFuture<UserSignUpSession> signUp() {
    return userManager.signUp();
  }


}
