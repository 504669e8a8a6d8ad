package com.zenvotro.user.auth;

import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.auth.signin.SigninSession;
import com.zenvotro.user.auth.signup.SignupSession;

import java.util.List;

/**
 * <p>Entry point for registering or signing in users.</p>
 * <p>Application can use signup() or signin() methods based on user input</p>
 */
public interface AuthManager {

    /**
     * Regions fetched while loading. AuthManagerImpl rejects calls made before loading completes.
     */
    List<Region> defaultRegions();

    SigninSession signin();

    SignupSession signup();
}
