/*
 * Reads and writes one user's local profile; an update returns the timestamp it recorded.
 */
package com.zenvotro.passwordless.auth.profile.localstore;

import com.zenvotro.passwordless.auth.profile.Profile;

import java.time.Instant;

public interface LocalUserProfileIO {
    LocalProfile getProfile();

    Instant updateProfile(Profile record);
}
