/*
 * Performs the server sign-in. It signs freshly generated random salt with the user's RSA key and
 * sends the signature in a SignInRequest together with the user id, the optional old license, the
 * app name and the device. It maps the AuthenticatedUser reply to UserData, keeping the caller's
 * own UserKeys instead of any keys from the server.
 */
package com.zenvotro.passwordless.auth.signin;

import com.zenvotro.crypto.keygen.IVGeneratorImpl;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.AuthenticatedUser;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.signin.api.SignInClient;
import com.zenvotro.passwordless.auth.signin.api.SignInRequest;
import com.zenvotro.passwordless.auth.signin.api.Signature;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.license.data.LicenseData;

import java.util.concurrent.CompletableFuture;

public class ServerAuthenticator {

  private final AuthConfig config;
  private final String url;

  public ServerAuthenticator(AuthConfig config, String url) {
    this.config = config;
    this.url = url;
  }

  public CompletableFuture<UserData> authenticate(
      String userId, LicenseData oldLicense, UserKeys userKeys) {

    // generate signature
    byte[] salt = new IVGeneratorImpl().generate();
    // Signing runs synchronously before any request is sent. A SignatureException therefore
    // propagates straight out of authenticate rather than through the returned future.
    Signature signature = NewSignatureGenerator.generateSignature(userKeys.getRsaKey(), salt);

    // create signin request
    SignInRequest signInRequest =
        new SignInRequest(
            userId,
            oldLicense,
            signature,
            config.getApp().name(),
            config.getDevice());
    // create client
    SignInClient client = new SignInClient(url);

    return client
        .signin(signInRequest)
        .thenApply(
            (AuthenticatedUser authUserData) -> {
              return new UserData(
                  authUserData.getUserId(),
                  authUserData.getEmailId(),
                  authUserData.getPhoneNumber(),
                  userKeys,
                  authUserData.getLicense(),
                  authUserData.getApiKey());
            });
  }
}
