/*
 * Common contract of the online and offline user managers: start sign-up or sign-in, create a
 * password or vault-password resetter for an existing user context, and list the default regions.
 */
package com.zenvotro.user.core.usermanager.internetbased;

import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;

import java.util.List;

public interface UserManagerInternal {
  UserSignUpSession signUp();

  UserPasswordResetter resetPassword(UserContext userContext);

  VaultUserPasswordReseter resetVaultUserPassword(UserContext userContext);

  UserSignInSession signIn();

  List<Region> defaultRegions();
}
