/*
 * Runs one mobile sign-in attempt as a fixed sequence of network calls, storing each result in a
 * field that later steps read. sendOTP stores the session id that verifyOTP sends. verifyOTP
 * stores the VerifyResponse, whose token and user id are used by recover, signInWithQR and reset.
 * recover also caches the recovery file bytes and fetches a RecoveryResponse before passing both
 * to a Recoverer. The fields are set inside future callbacks, so each step must wait until the
 * previous future completes.
 */
package com.zenvotro.passwordless.auth.mobile.signin;

import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.mobile.account.ResetAccountClient;
import com.zenvotro.passwordless.auth.mobile.account.UserReseter;
import com.zenvotro.passwordless.auth.mobile.api.MobileSignInClient;
import com.zenvotro.passwordless.auth.mobile.api.RegisterTokenRequest;
import com.zenvotro.passwordless.auth.mobile.api.UserAuthClient;
import com.zenvotro.passwordless.auth.mobile.exchange.MobileQR;
import com.zenvotro.passwordless.auth.mobile.exchange.MobileQRImpl;
import com.zenvotro.passwordless.auth.mobile.exchange.common.UserAddressData;
import com.zenvotro.passwordless.auth.mobile.recovery.api.RecoveryClient;
import com.zenvotro.passwordless.auth.mobile.recovery.common.RecoveryResponse;
import com.zenvotro.passwordless.auth.mobile.recovery.common.SendOTPRequest;
import com.zenvotro.passwordless.auth.mobile.recovery.common.VerifyRequest;
import com.zenvotro.passwordless.auth.mobile.recovery.common.VerifyResponse;
import com.zenvotro.passwordless.auth.mobile.recovery.ref.Recoverer;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.util.streams.Streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class SignInSessionImpl implements SignInSession {

   private final String baseURL;
   private final Contact contact;
   private final AuthContext authContext;
   private final MobileSignInClient signInClient;

   private final Consumer<User> onSignInInternal;
   /**
    * onReset and masterKeyStore are used only by reset.
    */
   private final Consumer<User> onReset;
   private final Consumer<UserCredentials> credentialsConsumer;
   private final MasterKeyStore masterKeyStore;

   /**
    * loadFileBytes fills this field. verifyResponse and recoveryResponse are set only when their
    * futures complete, and they stay null until then.
    */
   private byte[] recoveryFileBytes;
   private VerifyResponse verifyResponse;
   private RecoveryResponse recoveryResponse;

   /**
    * This is set when the sendOTP future completes, so calling verifyOTP before that sends a null
    * session id.
    */
   private String sessionId;

   public SignInSessionImpl(String baseURL, Contact contact, AuthContext authContext,
       MobileSignInClient signInClient, Consumer<User> onSignInInternal, Consumer<User> onReset,
       Consumer<UserCredentials> credentialsConsumer, MasterKeyStore masterKeyStore) {
      this.baseURL = baseURL;
      this.contact = contact;
      this.authContext = authContext;
      this.signInClient = signInClient;
      this.onSignInInternal = onSignInInternal;
      this.onReset = onReset;
      this.credentialsConsumer = credentialsConsumer;
      this.masterKeyStore = masterKeyStore;
   }

   private void loadFileBytes(InputStream inputStream) throws IOException {
      // Keep previously loaded bytes when the new stream is empty
      if (recoveryFileBytes != null) {
         byte[] recoveryFileBytes = Streams.toByteArray(inputStream);
         if (recoveryFileBytes.length < 1) {
            return;
         }

         this.recoveryFileBytes = recoveryFileBytes;
         return;
      }

      // The first load stores whatever the stream held, even if it was empty.
      this.recoveryFileBytes = Streams.toByteArray(inputStream);
   }

   private CompletableFuture<Void> loadRecoveryResponse() {
      // This needs a completed verification, because the client is built with its token. The
      // response goes into a field instead of being returned, and recover reads it from there.
      RecoveryClient recoveryClient = new RecoveryClient(verifyResponse.getToken(), baseURL);
      return recoveryClient.getRecover().thenAccept(rr -> recoveryResponse = rr);
   }

   @Override
   public CompletableFuture<Void> sendOTP() {
      UserAuthClient userAuthClient = new UserAuthClient(baseURL);
      SendOTPRequest otpRequest = new SendOTPRequest(contact.getEmailId(), contact.getPhoneNumber());
      return userAuthClient.sentOTP(otpRequest).thenAccept(r -> sessionId = r.getSessionId());
   }

   @Override
   public CompletableFuture<Void> verifyOTP(int otp) {
      VerifyRequest verifyRequest = new VerifyRequest(sessionId, otp);
      UserAuthClient userAuthClient = new UserAuthClient(baseURL);
      return userAuthClient.verify(verifyRequest).thenAccept(r -> verifyResponse = r);
   }

   @Override
   public VerifyResponse geVerifyResponse() {
      return this.verifyResponse;
   }

   @Override
   public CompletableFuture<User> recover(InputStream recoveryFileIS, String passphrase) {
      // The file is read synchronously on the caller's thread. A read error is therefore thrown
      // directly as a RuntimeException and does not complete the returned future exceptionally.
      try {
         loadFileBytes(recoveryFileIS);
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
      // The Recoverer is built only after the recovery response has arrived. The lambda parameter
      // goes unused because the response is read from the field.
      return loadRecoveryResponse().thenCompose((r) -> {
         Recoverer recoverer = new Recoverer(recoveryResponse, authContext, onSignInInternal,
             credentialsConsumer);
         return recoverer.recover(recoveryFileBytes, passphrase);
      });
   }

   @Override
   public CompletableFuture<MobileQR> signInWithQR(String deviceFCMToken) {

      RegisterTokenRequest registerTokenRequest = new RegisterTokenRequest();
      registerTokenRequest.setPushToken(deviceFCMToken);
      registerTokenRequest.setApp(authContext.getAuthConfig().getApp().name());

      // The register reply supplies the address, while the user id comes from the stored
      // verification, so verifyOTP must have completed first.
      return signInClient.register(registerTokenRequest).thenApply(res -> {
         UserAddressData userAddressData = new UserAddressData(res.getAddress(),
             verifyResponse.getUserId());
         return new MobileQRImpl(userAddressData.getAddress(), verifyResponse.getUserId(), authContext,
             onSignInInternal, credentialsConsumer);
      });
   }


   @Override
   public CompletableFuture<User> reset() {

      // The reset uses the verification token for the client and the verified user id for the
      // reseter.
      ResetAccountClient resetAccountClient =
          new ResetAccountClient(baseURL, verifyResponse.getToken());
      UserReseter userReseter = new UserReseter(resetAccountClient, authContext, verifyResponse.getUserId(),
              onReset, masterKeyStore);

      return userReseter.reset();
   }
}
