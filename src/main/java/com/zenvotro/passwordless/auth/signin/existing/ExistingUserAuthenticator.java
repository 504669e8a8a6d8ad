package com.zenvotro.passwordless.auth.signin.existing;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.license.LicenseSyncer;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.user.UserImpl;

/**
 * The {@code ExistingUserAuthenticator} class is responsible for performing the authentication process for an existing user through offline (local) authentication.
 * It retrieves the user's details from the local storage.
 * 
 * <p>
 * It requires the {@code AuthContext} instance, which contains the necessary authentication
 * configuration and the path to the local user data. Once the user is loaded, the class
 * initializes an {@code OfflineUserImpl} object that includes the user data, synchronization
 * status, and the ability to perform further actions like license syncing.
 * </p>
 * 
 */
public class ExistingUserAuthenticator {
  private final AuthContext context;

  public ExistingUserAuthenticator(AuthContext context) {
    this.context = context;
  }

  /**
   * Builds a fresh LocalUserManager on each call, reading the record stored under the context's
   * block path with the given master key.
   */
  private UserData getUser(String userId, AESKey masterKey) {
    LocalUserManager lum = new LocalUserManager(context.getBlockPath());
    return lum.get(userId, masterKey);
  }

  /**
   * The local record is loaded first, so the returned user answers from local data at once.
   * OnlineSyncImpl starts the server sign-in in its constructor, so the sync is already running
   * when this returns.
   */
  public OfflineUser authenticate(String userId, AESKey masterKey) {
    UserData data = getUser(userId, masterKey);
    OnlineSyncImpl os = new OnlineSyncImpl(data, masterKey, context);
    LicenseSyncer ls = new LicenseSyncer(data, context, masterKey);
    User user = new UserImpl(data, ls);
    return new OfflineUserImpl(user, os);
  }
}
