/*
 * User manager for online mode: every operation goes to a server-backed auth manager and is
 * wrapped in a session or resetter. These objects also receive the platform dependencies, the
 * license app ID and the block path from the configuration. The auth manager is loaded once during
 * construction and then shared by sign-up, sign-in and region lookup. Each call builds a new
 * session or resetter object, so per-flow state lives in what the caller gets back.
 */
package com.zenvotro.user.core.usermanager.internetbased;

import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.auth.AuthManager;
import com.zenvotro.user.auth.AuthManagerImpl;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.signin.SigninSession;
import com.zenvotro.user.auth.signup.SignupSession;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.resetpassword.UserPasswordResetterImpl;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signin.UserSignInSessionImpl;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.signup.UserSignUpSessionImpl;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseterImpl;

import java.util.List;

public class OnlineUserManager implements UserManagerInternal {
  private final AuthManager authManager;
  private final PlatformDependencies platformDependencies;
  private final AuthConfiguration authConfiguration;

  public OnlineUserManager(
      AuthConfiguration authConfiguration, PlatformDependencies platformDependencies)
      {
    this.authConfiguration = authConfiguration;
    var authManager = new AuthManagerImpl(authConfiguration);
    // load() runs before the manager is stored; if it throws, construction fails and no instance
    // is created.
    authManager.load();
    this.authManager = authManager;
    this.platformDependencies = platformDependencies;
  }

  @Override
  public UserSignUpSession signUp() {
    SignupSession signupSession = authManager.signup();
    return new UserSignUpSessionImpl(
        signupSession,
        platformDependencies,
        authConfiguration.getLicenseAppId(),
        authConfiguration.getBlockPath());
  }

  @Override
  public UserPasswordResetter resetPassword(UserContext userContext) {
    // This resetter gets only the connection manager, not the whole platform dependencies as the
    // vault reset below does.
    return new UserPasswordResetterImpl(
        userContext,
        authConfiguration,
        platformDependencies.getConnectionManager(),
        authConfiguration.getBlockPath());
  }

  @Override
  public VaultUserPasswordReseter resetVaultUserPassword(UserContext userContext) {
      return new VaultUserPasswordReseterImpl(
              userContext,
              platformDependencies,
              authConfiguration.getLicenseAppId(),
              authConfiguration.getBlockPath());
  }

  @Override
  public UserSignInSession signIn() {
    SigninSession signinSession = authManager.signin();
    return new UserSignInSessionImpl(
        signinSession,
        platformDependencies,
        authConfiguration.getLicenseAppId(),
        authConfiguration.getBlockPath());
  }

  @Override
  public List<Region> defaultRegions() {
    // The region list comes straight from the auth manager loaded in the constructor.
    return authManager.defaultRegions();
  }
}
