/*
 * Sets up authentication in two phases. First, loadInternal resolves service URLs through a
 * GlobalServiceLocator, builds the OTP and signup/signin clients and the pre-auth context from
 * them, and fetches the default region list. Every public method calls verifyLoaded first and then
 * reads fields that are assigned only inside that load continuation, so before loading completes
 * they are still null. Sessions are created fresh on each call but share the same clients, context
 * and configuration.
 */
package com.zenvotro.user.auth;

import com.zenvotro.servicelocator.GlobalServiceLocator;
import com.zenvotro.servicelocator.restclient.GeoLocationClientOK;
import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.PreAuthContext;
import com.zenvotro.user.auth.context.PreAuthContextImpl;
import com.zenvotro.user.auth.signin.RegionsRetriever;
import com.zenvotro.user.auth.signin.SigninSession;
import com.zenvotro.user.auth.signin.SigninSessionImpl;
import com.zenvotro.user.auth.signup.SignupSession;
import com.zenvotro.user.auth.signup.SignupSessionImpl;
import com.zenvotro.user.common.Loadable;
import com.zenvotro.user.rest.otp.OTPClient;
import com.zenvotro.user.rest.otp.OTPClientOK;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClient;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClientOK;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class AuthManagerImpl extends Loadable implements AuthManager {

    private OTPClient otpClient;
    private final AuthConfiguration configuration;
    private PreAuthContext preAuthContext;
    private UserSignupSignInClient userSignupSignInClient;
    /**
     * Assigned from RegionsRetriever once the load chain reaches its last stage, and handed to
     * callers as the same list reference.
     */
    private List<Region> regions;

    public AuthManagerImpl(AuthConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public List<Region> defaultRegions() {
        verifyLoaded();
        return this.regions;
    }

    @Override
    public CompletableFuture<Void> loadInternal() {
        GlobalServiceLocator globalServiceLocator = new GlobalServiceLocator();

        // getUrl is called only after load() completes, and the regions fetch is chained with
        // thenCompose, so the returned future finishes only after the regions have been stored.
        return globalServiceLocator.load().thenCompose(nothing -> {
            String otpServerUrl = globalServiceLocator.getUrl("otpserver");
            String userSignupSigninServerUrl = globalServiceLocator.getUrl("vault-user");

            userSignupSignInClient = new UserSignupSignInClientOK(userSignupSigninServerUrl, configuration.getAppId());
            otpClient = new OTPClientOK(otpServerUrl);
            preAuthContext = new PreAuthContextImpl(configuration, globalServiceLocator);
            // Region lookups go to the same server URL as the signup/signin client, the one
            // resolved for "vault-user".
            RegionsRetriever regionsRetriever = new RegionsRetriever(new GeoLocationClientOK(userSignupSigninServerUrl));

            return regionsRetriever.getRegions()
                    .thenAccept(result -> this.regions = result);
        });
    }

    @Override
    public SigninSession signin() {
        verifyLoaded();
        return new SigninSessionImpl(preAuthContext, configuration);
    }

    @Override
    public SignupSession signup() {
        verifyLoaded();
        return new SignupSessionImpl(userSignupSignInClient, otpClient, preAuthContext, configuration);
    }


}
