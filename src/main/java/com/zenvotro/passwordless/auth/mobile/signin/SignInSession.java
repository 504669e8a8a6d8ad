package com.zenvotro.passwordless.auth.mobile.signin;

import com.zenvotro.passwordless.auth.mobile.exchange.MobileQR;
import com.zenvotro.passwordless.auth.mobile.recovery.common.VerifyResponse;
import com.zenvotro.passwordless.auth.user.User;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

/**
 * Calls depend on order: sendOTP, then verifyOTP, then recover, signInWithQR or reset. Each step
 * reads state the earlier one left in the session, so wait for each future before the next call.
 */
public interface SignInSession {

  /**
   * Sends otp to the Contact provided. Needs to be called before verifyOTP
   */
  CompletableFuture<Void> sendOTP();

  /**
   * Verifies a OTP. It is necessary to call sendOTP before calling verifyOTP
   *
   * @param otp the OTP to verify
   */
  CompletableFuture<Void> verifyOTP(int otp);

  /**
   * Retuns non-null only if verification passes
   */
  VerifyResponse geVerifyResponse();

  /**
   * Sign in with recovery file must be called only after a successfull verification
   *
   * @param recoveryFileIS A input stream that references to a recovery file
   * @param passphrase     Thr passphrase used to protect the recovery file
   */
  CompletableFuture<User> recover(InputStream recoveryFileIS, String passphrase);

  /**
   * Sign in with QR must be called only after a successfull verification
   *
   * @param deviceFCMToken FCM token
   * @return A controller instance
   */
  CompletableFuture<MobileQR> signInWithQR(String deviceFCMToken);

  /**
   * Reset the user's account.
   */
  CompletableFuture<User> reset();
}
