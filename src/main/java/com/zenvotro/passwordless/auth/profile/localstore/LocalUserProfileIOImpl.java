/*
 * Binds a user id, key and block path once, so each call builds a fresh retriever or updater over
 * the same encrypted store.
 */
package com.zenvotro.passwordless.auth.profile.localstore;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.profile.Profile;

import java.nio.file.Path;
import java.time.Instant;

public class LocalUserProfileIOImpl implements LocalUserProfileIO {
    private final String userId;
    private final AESKey key;

    private final Path blockPath;

    public LocalUserProfileIOImpl(String userId, AESKey key, Path blockPath) {
        this.userId = userId;
        this.key = key;
        this.blockPath = blockPath;
    }

    @Override
    public LocalProfile getProfile() {

        // Returns null when no profile metadata exists for this user.
        return new LocalProfileRetriever(blockPath).get(userId, key);
    }

    @Override
    public Instant updateProfile(Profile record) {
        // One instant is both written with the profile and returned, so the caller sees exactly
        // the stored timestamp.
        var now = Instant.now();
        var profileUpdater = new LocalProfileUpdater(blockPath);
        profileUpdater.upsertProfile(userId, record, key, now);
        return now;
    }
}
