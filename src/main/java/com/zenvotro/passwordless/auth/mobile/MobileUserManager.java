/*
 * Entry point for the mobile app's account features. It hands out session and helper objects for
 * sign-up, sign-in, deletion, contact changes, recovery, profiles and purchases. It also offers
 * direct calls for offline and passkey sign-in, migration, push-token registration, URL lookup and
 * the recent-accounts list.
 */
package com.zenvotro.passwordless.auth.mobile;

import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.delete.DeleteSession;
import com.zenvotro.passwordless.auth.mobile.contact.ContactUpdater;
import com.zenvotro.passwordless.auth.mobile.exchange.sender.UserQRSender;
import com.zenvotro.passwordless.auth.mobile.migration.UserEntry;
import com.zenvotro.passwordless.auth.mobile.recovery.RecoveryGenerator;
import com.zenvotro.passwordless.auth.mobile.signin.SignInSession;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.profile.Profile;
import com.zenvotro.passwordless.auth.profile.ProfileManager;
import com.zenvotro.passwordless.auth.signin.existing.OfflineUser;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiator;
import com.zenvotro.user.core.usercontext.UserContext;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public interface MobileUserManager {

    UserQRSender createSender();

    SignupSession createSignUpSession(Contact contact);

    SignInSession createSignInSession(Contact contact);

    DeleteSession createDeleteSession(User user);

    void deleteLocally(User user);

    ContactUpdater newContactUpdater(Contact contact, User user);

    RecoveryGenerator newRecoveryGenerator(User user);

    List<String> recentAccounts();


    String createPasskeyData(User user, String passKey);

    String createOfflineQR(User user);

    /**
     * In MobileUserManagerImpl the id is a user id. A user with no local record is removed from
     * the recent list before NotFoundException is thrown.
     */
    OfflineUser signIn(String id);

    CompletableFuture<User> signInPassKey(String passkeyData, String key);

    CompletableFuture<User> migrate(UserContext userContext);

    CompletableFuture<UserEntry> getUserEntry(String phone);

    CompletableFuture<Void> updateToken(User user, String deviceToken);

    Profile getProfile(String userId);

    Map<String, String> getUrls();

    ProfileManager getProfileManager(User user);

    PurchaseInitiator getPurchaseInitiator(User user);
}
