/*
 * Drives a multi-step signup by holding the user's inputs and chaining the asynchronous helpers.
 * setUsername starts an existence check and creates a fresh OTPSession; sendOTP waits on that
 * check, and verifyOTP delegates to the session. signup first checks that username, password and
 * region were set, then fetches a new salt and derives the digest and master key from it. It
 * stores the digest to get an API key and builds an AuthContext for the chosen region. sendOTP and
 * verifyOTP depend on state that setUsername creates, so setUsername must come first.
 */
package com.zenvotro.user.auth.signup;

import com.zenvotro.servicelocator.RegionServiceLocator;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.context.AuthContextImpl;
import com.zenvotro.user.auth.context.PreAuthContext;
import com.zenvotro.user.auth.digest.DigestComputer;
import com.zenvotro.user.auth.signin.LoggedUserDetails;
import com.zenvotro.user.rest.otp.OTPClient;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClient;
import com.zenvotro.util.preconditions.Strings;

import java.util.concurrent.CompletableFuture;

/**
 * Implements multi steps signup session
 */
public class SignupSessionImpl implements SignupSession{
    private final VaultSaltCreator saltCreator;
    private final DigestStorer digestStorer;
    private final PreAuthContext preAuthContext;
    private final OTPManager otpManager;
    private final UserChecker orgUserChecker;
    private final AuthConfiguration authConfiguration;

    /**
     * Result of the existence check for the current username. sendOTP chains on it so that no OTP
     * is sent for a name that is taken.
     */
    private CompletableFuture<Void> checkUserExistFuture;
    private String password;
    private String region;
    private String username;
    /**
     * Filled only inside the salt step of signup, so getSalt throws until that step has run.
     */
    private byte[] salt;
    private boolean usernameSet = false;
    private boolean passwordSet = false;
    private boolean regionSet = false;
    private OTPSession otpSession;

    @Override
    public CompletableFuture<Void> sendOTP() {
        if(!usernameSet){
            throw new IllegalStateException("Username not set");
        }
        // If the existence check failed, for example with ExistsException, the composed future
        // fails and otpSession.sendOTP is never called.
        return this.checkUserExistFuture.thenCompose(v -> otpSession.sendOTP());
    }


    @Override
    public CompletableFuture<Void> verifyOTP(int otp){
        // Relies on the OTPSession created by setUsername and on sendOTP having been called, since
        // the session rejects verification otherwise.
        return this.otpSession.verifyOTP(otp);
    }

    public SignupSessionImpl(UserSignupSignInClient client, OTPClient otpClient, PreAuthContext preAuthContext,
                             AuthConfiguration authConfiguration) {
        this.saltCreator = new VaultSaltCreator(client);
        this.digestStorer = new DigestStorer(client);
        this.preAuthContext = preAuthContext;
        this.otpManager = new OTPManager(otpClient);
        // The checker in use asks the status service at the key manager server's base URL.
        this.orgUserChecker = new StatusUserChecker(preAuthContext.getBaseURL("keymanagerserver"));
        this.authConfiguration = authConfiguration;
    }


    private CompletableFuture<AuthContext> signUpInternal(){
        // The same fixed org id string is used for the salt request, the digest store and the
        // resulting context.
        return saltCreator.getNewSalt("vault-default-org-98d7af34-2ab3-4e64-8c71-2c8d2652ce0d", this.username)
                .thenCompose(salt -> {
                    // Saving the salt here is what makes getSalt usable after signup.
                    this.salt = salt;
                    DigestComputer computer = new DigestComputer(this.username, this.password,
                            salt);
                    // Digest and master key both come from the username, the password and the
                    // server-issued salt. Only the digest is sent to the server; the master key
                    // goes into the returned context.
                    return storeDigest(computer.computeDigest(),computer.computeMasterKey());
                });
    }

    private CompletableFuture<AuthContext> storeDigest(String digest, byte[] masterKey){
        return digestStorer.storeDigest("vault-default-org-98d7af34-2ab3-4e64-8c71-2c8d2652ce0d",
                        username,digest, this.region, preAuthContext.device().getFingerprint(),
                authConfiguration.getAppType(), authConfiguration.getDeviceType())
                .thenApply(apikey -> {
                    LoggedUserDetails loggedUserDetails = new LoggedUserDetails(apikey,
                            region);
                    // A service locator for the chosen region is created and loaded inside the
                    // completion callback, before the context is built.
                    RegionServiceLocator serviceLocator = new RegionServiceLocator(this.region);
                    serviceLocator.load();
                    return new AuthContextImpl(this.username,
                            masterKey, loggedUserDetails, this.preAuthContext, serviceLocator,
                            "vault-default-org-98d7af34-2ab3-4e64-8c71-2c8d2652ce0d");
                });
    }

    private void validate(){
        // Checks the flags, not the values, so each field counts as set after one successful
        // setter call.
        if(!usernameSet)
            throw new IllegalStateException("Username not set");
        if(!passwordSet)
            throw new IllegalStateException("Password not set");
        if(!regionSet)
            throw new IllegalStateException("Region not set");
    }

    /**
     * Get the salt
     */
    @Override
    public byte[] getSalt(){
        if(this.salt == null){
            throw new IllegalStateException("signup not called");
        }
        return this.salt;
    }


    @Override
    public void setPassword(String password) {
        Strings.checkNullEmpty(password, "Password cannot be null or empty");
        // Setting the same password again changes nothing; a different one replaces it.
        if(password.equals(this.password))
            return;
        this.password = password;
        this.passwordSet = true;
    }

    @Override
    public void setRegion(String region) {
        Strings.checkNullEmpty(region, "Region cannot be null or empty");
        if(region.equals(this.region))
            return;
        this.region = region;
        this.regionSet = true;
    }

    @Override
    public CompletableFuture<Void> setUsername(String username) {
        Strings.checkNullEmpty(username, "Username cannot be null or empty");
        // Passing the same username again returns an already completed future instead of repeating
        // the existence check, and the existing OTP session is kept.
        if(username.equals(this.username)){
            return CompletableFuture.completedFuture(null);
        }
        this.username = username;
        // A new username replaces the previous OTP session, so an OTP sent for the old name must
        // be sent again.
        this.otpSession = new OTPSession(this.otpManager, this.preAuthContext, username);
        this.checkUserExistFuture = orgUserChecker.checkExist(username);
        this.usernameSet = true;
        return checkUserExistFuture;
    }

    @Override
    public CompletableFuture<AuthContext> signup() {
        // validate throws synchronously, before any future is created.
        validate();
        return signUpInternal();
    }
}
