package com.zenvotro.user.core.usercontext;

import org.slf4j.LoggerFactory;

import com.zenvotro.passwordless.license.LicenseManager;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.usermanager.UserManager;
import com.zenvotro.user.internet.InternetCheckService;
import com.zenvotro.user.internet.InternetStatus;
import com.zenvotro.user.internet.observer.Subscriber;
import com.zenvotro.user.keys.KeyManager;
import com.zenvotro.user.profile.ProfileManager;

import java.util.concurrent.CompletableFuture;

/**
 * SwitchableUserContext is a class that implements the UserContext interface.
 * It is used to switch between different user contexts based on the internet status.
 */
public class SwitchableUserContext implements UserContext {

    private static final org.slf4j.Logger log = LoggerFactory.getLogger(SwitchableUserContext.class);
    private final SwitchableAuthContext switchableAuthContext;
    private final String userId;
    private final String password;
    private final InternetCheckService internetCheckService;
    private UserContext userContext;
    private UserManager userManager;
    private InternetStatus internetStatus;


    /**
     * Constructor
     * @param userContext User context
     * @param password Password
     * @param userManager User manager
     */
    public SwitchableUserContext(UserContext userContext, String password, UserManager userManager) {
        // The auth context handed to callers is this wrapper, so a single reference keeps
        // following each re-sign-in.
        this.switchableAuthContext = new SwitchableAuthContext(userContext.authContext());
        this.userContext = userContext;
        // The user id is captured once from the signup context and later reused as the username
        // when signing in again.
        this.userId = userContext.authContext().getUserId();
        this.password = password;
        this.userManager = userManager;
        this.internetCheckService = userContext.platformDependencies().getInternetCheckService();
        // From now on, every status event calls switchOnInternet.
        this.internetCheckService.addSubscriber(new SwitchSubscriber());
        // The constructor blocks until the first internet check completes, and that status becomes
        // the baseline for later comparisons.
        this.internetStatus = internetCheckService.checkInternet().join();
        // A sign-in is started immediately but not awaited. Until it completes, all calls are
        // delegated to the signup context.
        this.switchContext();
    }

    /**
     * Signs in again with the stored credentials and switches to the resulting user context.
     */
    private void switchContext(){
        // Sign-in runs asynchronously. The delegate and the auth context are replaced only on
        // success, so after a failed sign-in the previous context stays in place.
        userManager.signIn().thenCompose(session->{
            // The username is set and awaited before the password is set and signin() is called.
            session.setUsername(userId).join();
            session.setPassword(password);
            return session.signin();
        }).thenAccept(x->{
            this.userContext = x;
            this.switchableAuthContext.setAuthContext(x.authContext());
        });
    }

    /**
     * Switches the context only when the internet status has changed.
     */
    private void switchOnInternet(){
        InternetStatus newStatus = internetCheckService.checkInternet().join();
        // A status that has not changed does nothing, so repeated events with the same status
        // never start a sign-in.
        if(newStatus.equals(this.internetStatus)){
            return;
        }
        switchContext();
        // The baseline is updated as soon as the sign-in starts, not when it finishes.
        this.internetStatus = newStatus;
    }

    /**
     * Returns the authentication context.
     * @return The authentication context.
     */
    @Override
    public AuthContext authContext() {
        return this.switchableAuthContext;
    }

    /**
     * Returns the key manager.
     * @return the key manager.
     */
    @Override
    public KeyManager keyManager() {
        // This and the getters below read the current delegate, so until a switch completes they
        // return the signup context's managers.
        return userContext.keyManager();
    }


    /**
     * Returns the license manager.
     * @return the license manager.
     */
    @Override
    public LicenseManager licenseManager() {
        return userContext.licenseManager();
    }


    /**
     * Returns the platform dependencies.
     * @return the platform dependencies.
     */
    @Override
    public PlatformDependencies platformDependencies() {
        return userContext.platformDependencies();
    }

    /**
     * Returns the profile manager.
     * @return the profile manager.
     */
    @Override
    public ProfileManager profileManager() {
        return userContext.profileManager();
    }

    /**
     * Signs the given data.
     * @param data The data to be signed.
     * @return A CompletableFuture containing the signature of the given data.
     */
    @Override
    public CompletableFuture<String> sign(String data) {
        return userContext.sign(data);
    }


    /**
     * SwitchSubscriber class that is responsible for switching the user context based on the internet status.
     */
    public class SwitchSubscriber implements Subscriber<InternetStatus>{

        @Override
        public void onEvent(InternetStatus event) {
            switchOnInternet();
        }

        @Override
        public void onFailure(Throwable t) {
            log.error("Internet check failed", t);
        }
    }
}
