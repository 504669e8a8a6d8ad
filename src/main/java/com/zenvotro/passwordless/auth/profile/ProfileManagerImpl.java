/*
 * Keeps a user profile in step between the server and local storage through LocalUserProfileIO.
 * Each sync or upsert builds a fresh server client from the API key and URL, so the local store is
 * the only state shared between calls.
 */
package com.zenvotro.passwordless.auth.profile;

import com.zenvotro.passwordless.auth.profile.api.ServerProfileRetriever;
import com.zenvotro.passwordless.auth.profile.api.ServerProfileUpdater;
import com.zenvotro.passwordless.auth.profile.localstore.LocalProfile;
import com.zenvotro.passwordless.auth.profile.localstore.LocalUserProfileIO;

import java.time.Instant;
import java.util.concurrent.CompletableFuture;

/**
 * The local copy answers reads; upsert writes the server first and then the local copy, and
 * syncOnline fetches what changed on the server since the local copy was written.
 */
public class ProfileManagerImpl implements ProfileManager {
    private final String apiKey;
    private final String userServerUrl;
    private final LocalUserProfileIO localUserProfileIO;

    public ProfileManagerImpl(String apiKey, String userServerUrl, LocalUserProfileIO localUserProfileIO) {
        this.apiKey = apiKey;
        this.userServerUrl = userServerUrl;
        this.localUserProfileIO = localUserProfileIO;
    }

    @Override
    public Profile getProfile() {
        return localUserProfileIO.getProfile();
    }

    @Override
    public CompletableFuture<Void> syncOnline() {
        LocalProfile local = localUserProfileIO.getProfile();
        // With no local profile or no timestamp, the query starts from EPOCH, the earliest
        // possible time.
        Instant since = local == null || local.getLastUpdated() == null ? Instant.EPOCH : local.getLastUpdated();
        return new ServerProfileRetriever(apiKey, userServerUrl).get(since).thenAccept(profile -> {
            // A null answer leaves the local copy unchanged.
            if (profile != null) {
                localUserProfileIO.updateProfile(profile);
            }
        });
    }

    @Override
    public CompletableFuture<Void> upsert(Profile profile) {
        // If the server update fails, thenRun is skipped, the local copy keeps its old state, and
        // the returned future fails with that error.
        return new ServerProfileUpdater(apiKey, userServerUrl).update(profile)
                .thenRun(() -> localUserProfileIO.updateProfile(profile));
    }
}
