/*
 * User manager for offline mode, where only sign-in works, backed by a local auth manager instead
 * of a server one. Sign-up, both password resets and region lookup throw OfflineModeException as
 * soon as they are called, so callers must handle that exception. Sign-in wraps the local auth
 * manager's session in a local session that also receives the platform dependencies and the block
 * path from the configuration.
 */
package com.zenvotro.user.core.usermanager.internetbased;

import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.auth.AuthManager;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.signin.SigninSession;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;
import com.zenvotro.user.local.OfflineModeException;
import com.zenvotro.user.local.auth.LocalAuthManager;
import com.zenvotro.user.local.auth.LocalUserSigninSession;

import java.nio.file.Path;
import java.util.List;

import connection.ConnectionManager;

public class OfflineUserManager implements UserManagerInternal {
  private final AuthManager authManager;
  private final ConnectionManager conectionManager;
  private final PlatformDependencies platformDependencies;
  private final Path blockPath;

  public OfflineUserManager(
      AuthConfiguration authConfiguration, PlatformDependencies platformDependencies) {
    this.authManager = new LocalAuthManager(authConfiguration);
    this.conectionManager = platformDependencies.getConnectionManager();
    this.platformDependencies = platformDependencies;
    this.blockPath = authConfiguration.getBlockPath();
  }

  @Override
  public UserSignUpSession signUp() {
    // Thrown directly from the call, before any session object exists.
    throw new OfflineModeException();
  }

  @Override
  public UserPasswordResetter resetPassword(UserContext userContext) {
    throw new OfflineModeException();
  }

  @Override
  public VaultUserPasswordReseter resetVaultUserPassword(UserContext userContext) {
    throw new OfflineModeException();
  }

  @Override
  public UserSignInSession signIn() {
    // Each call starts a new sign-in session; nothing is cached between calls.
    SigninSession signinSession = authManager.signin();
    return new LocalUserSigninSession(signinSession, platformDependencies, blockPath);
  }

  @Override
  public List<Region> defaultRegions() {
    throw new OfflineModeException();
  }
}
