/*
 * Resets a user account on this device by generating fresh keys, sending the new RSA public key to
 * the server through ResetAccountClient, and rebuilding local user state from the reply. After a
 * successful reply it stores a new AES key in the master key store under the user id and creates
 * the local user with that key. It then wraps the user data in a UserImpl with a LicenseSyncer and
 * hands it to the onReset callback before returning it.
 */
package com.zenvotro.passwordless.auth.mobile.account;

import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.authcommon.AuthenticatedUser;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.key.KeyFactory;
import com.zenvotro.passwordless.auth.key.PublicKeyExtractor;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.license.LicenseSyncer;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.user.UserImpl;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class UserReseter {

  private final KeyFactory keyFactory = new KeyFactory();
  private final ResetAccountClient client;
  private final AuthContext context;
  private final String userId;
  private final Consumer<User> onReset;
  private final MasterKeyStore masterKeyStore;

  public UserReseter(
    ResetAccountClient client,
    AuthContext context,
    String userId,
    Consumer<User> onReset,
    MasterKeyStore masterKeyStore) {
    this.client = client;
    this.context = context;
    this.userId = userId;
    this.onReset = onReset;
    this.masterKeyStore = masterKeyStore;
  }

  public CompletableFuture<User> reset() {
    // Both keys are made before the request, so the UserKeys whose public part is sent is the same
    // instance later stored in UserData. The AES key is only persisted after the server replies.
    var keys = keyFactory.create();
    var localUserKey = new AESKeyGenerator().generate();

    return this.reset(keys, context.getAuthConfig().getDevice(), context.getApp().toString())
      .thenApply(
        res -> {
          var user = new AuthenticatedUser();
          user.setPhoneNumber(res.getPhoneNumber());
          user.setEmailId(res.getEmailId());
          user.setApiKey(res.getApiKey());
          // The user id comes from this instance, not from the response.
          user.setUserId(userId);

          var userData = getUserData(user, keys);

          // These steps run only when the request completes normally; if it fails, thenApply skips
          // them and nothing is stored locally.
          masterKeyStore.upsert(userId, localUserKey);
          new LocalUserManager(context.getBlockPath()).create(userData, localUserKey);

          var licenseSyncer = new LicenseSyncer(userData, context, localUserKey);
          var newUser = new UserImpl(userData, licenseSyncer);
          onReset.accept(newUser);
          return newUser;
        });
  }

  private CompletableFuture<ResetAccountResponse> reset(
    UserKeys userKeys, Device device, String app) {
    var rsaPublicKey = PublicKeyExtractor.extract(userKeys.getRsaKey());
    var req = new ResetAccountRequest(rsaPublicKey, app, device);

    return client.reset(req);
  }

  private static UserData getUserData(AuthenticatedUser user, UserKeys userKeys) {
    var userData = new UserData();
    userData.setLicense(user.getLicense());
    userData.setUserId(user.getUserId());
    userData.setEmail(user.getEmailId());
    userData.setPhoneNumber(user.getPhoneNumber());
    userData.setApiKey(user.getApiKey());
    userData.setUserKeys(userKeys);
    return userData;
  }
}
