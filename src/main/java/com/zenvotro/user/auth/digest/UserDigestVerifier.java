/*
 * Runs a password sign-in as a chain of futures: the salt lookup, then digest verification with
 * the device fingerprint, then an org-user lookup by the returned API key, then a region service
 * locator load. Callers set username and password first. verify throws at once if either is
 * missing; otherwise it reports every later failure through the returned future. A success also
 * records UserData, which getUserData exposes afterwards. The client and salt retriever are built
 * once and reused across verify calls.
 */
package com.zenvotro.user.auth.digest;

import com.zenvotro.restclient.exceptions.APICallException;
import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.servicelocator.RegionServiceLocator;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.context.AuthContextImpl;
import com.zenvotro.user.auth.context.PreAuthContext;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.auth.orguser.VaultOrgUserRetriever;
import com.zenvotro.user.auth.signin.AccountSuspendedException;
import com.zenvotro.user.auth.signin.LoggedUserDetails;
import com.zenvotro.user.auth.signin.VaultSaltRetriever;
import com.zenvotro.user.common.Constants;
import com.zenvotro.user.common.UnauthorizedException;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClient;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClientOK;
import com.zenvotro.user.rest.signupsignin.VerifyDigestInput;
import com.zenvotro.user.rest.signupsignin.VerifyDigestResult;
import com.zenvotro.util.preconditions.Strings;

import java.util.concurrent.CompletableFuture;

/**
 * Signs a password account in: fetches the user's salt, recomputes the digest from username,
 * password and salt with DigestComputer, and has the server compare it with the one stored at
 * sign-up. A match yields an AuthContext holding the master key.
 */
public class UserDigestVerifier {

    private final PreAuthContext preAuthContext;
    private final AuthConfiguration configuration;
    private final UserSignupSignInClient client;
    private final VaultSaltRetriever saltRetriever;
    private final String vaultUserUrl;
    private String username;
    private String password;
    private UserData userData;

    public UserDigestVerifier(PreAuthContext preAuthContext, AuthConfiguration configuration) {
        this.preAuthContext = preAuthContext;
        this.configuration = configuration;
        // Resolved once; the client, the salt retriever and the org-user lookup all use this URL.
        this.vaultUserUrl = preAuthContext.getBaseURL("vault-user");
        this.client = new UserSignupSignInClientOK(vaultUserUrl, preAuthContext.appId());
        this.saltRetriever = new VaultSaltRetriever(client);
    }

    public UserDigestVerifier(AuthContext authContext, AuthConfiguration configuration) {
        // An AuthContext that is not also a PreAuthContext fails here with ClassCastException.
        this((PreAuthContext) authContext, configuration);
    }

    public void setUsername(String username) {
        Strings.checkNullEmpty(username, "Username cannot be null or empty");
        this.username = username;
    }

    public void setPassword(String password) {
        Strings.checkNullEmpty(password, "Password cannot be null or empty");
        this.password = password;
    }

    /**
     * Set by a successful verify().
     */
    public UserData getUserData() {
        // Stays null until a verify succeeds; a later failed verify keeps the previous value.
        if (userData == null)
            throw new IllegalStateException("signin not called");
        return userData;
    }

    public CompletableFuture<AuthContext> verify() {
        // These checks throw directly from verify, not through the future.
        if (username == null)
            throw new IllegalStateException("Username not set");
        if (password == null)
            throw new IllegalStateException("Password not set");
        // The username is captured now; the password is read from the field when the salt arrives.
        String user = username;
        // Always the default org, for both the salt lookup and the digest request.
        String orgId = Constants.DEFAULT_ORG_ID;
        return saltRetriever.getSalt(orgId, user).thenCompose(salt -> {
            DigestComputer computer = new DigestComputer(user, password, salt);
            VerifyDigestInput input = new VerifyDigestInput();
            input.setAppType(configuration.getAppType());
            input.setDeviceType(configuration.getDeviceType());
            input.setEmailId(user);
            input.setGeneratedDigest(computer.computeDigest());
            input.setOrgId(orgId);
            return client.verifyDigest(input, preAuthContext.device().getFingerprint())
                    .thenCompose(result -> {
                        // An exception thrown here fails the returned future with a
                        // CompletionException wrapping it, so callers find the typed error through
                        // getCause.
                        check(result);
                        // Looks up the org user with the API key from the verify answer.
                        return new VaultOrgUserRetriever(vaultUserUrl).getOrgUser(result.getApikey())
                                .thenApply(orgUser -> {
                                    RegionServiceLocator serviceLocator = new RegionServiceLocator(result.getRegion());
                                    // Runs inside the callback, on whichever thread completes the
                                    // org-user future.
                                    serviceLocator.load();
                                    // Set only here, after the salt, digest and org-user steps
                                    // have all succeeded.
                                    this.userData = new UserData(orgUser.getUserType(), salt);
                                    // The master key is derived again here; with the same inputs
                                    // it equals the one behind the digest.
                                    return new AuthContextImpl(user, computer.computeMasterKey(),
                                            new LoggedUserDetails(result.getApikey(), result.getRegion()),
                                            preAuthContext, serviceLocator, orgUser.getOrgId());
                                });
                    });
        });
    }

    /**
     * Code 0 passes; 401 is a wrong password, 403 a suspended account, 404 an unknown user.
     */
    private static void check(VerifyDigestResult result) {
        // For example, errorCode 500 falls to default and throws APICallException "Unknown error".
        // Each branch passes the server's message along as the second argument.
        switch (result.getErrorCode()) {
            case 0:
                return;
            case 401:
                throw new UnauthorizedException("Incorrect password", result.getErrorMessage());
            case 403:
                throw new AccountSuspendedException("Account suspended", result.getErrorMessage());
            case 404:
                throw new NotExistException("User does not exist", result.getErrorMessage());
            default:
                throw new APICallException("Unknown error", result.getErrorMessage());
        }
    }

    /**
     * The signed-in user's org type and salt.
     */
    public static class UserData {
        private final OrgUserType orgUserType;
        private final byte[] salt;

        /**
         * Package-private, so only classes in this package, such as UserDigestVerifier in verify,
         * create UserData.
         */
        UserData(OrgUserType orgUserType, byte[] salt) {
            this.orgUserType = orgUserType;
            // The salt array is stored as given, and getSalt returns it without copying.
            this.salt = salt;
        }

        public OrgUserType getOrgUserType() {
            return orgUserType;
        }

        public byte[] getSalt() {
            return salt;
        }
    }
}
