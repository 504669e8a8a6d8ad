/*
 * Stores one user's profile on disk. A ProfileFileManager, built per call from the block path,
 * user id and AES key, creates the picture and metadata files. The picture is written first, so a
 * failure there leaves the metadata unwritten.
 */
package com.zenvotro.passwordless.auth.profile.localstore;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.profile.Profile;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.time.Instant;

/**
 * Writes the profile metadata, and the picture when the profile has one (an empty one counts as
 * none), as encrypted files.
 */
public class LocalProfileUpdater {
    private final Path blockPath;

    public LocalProfileUpdater(Path blockPath) {
        this.blockPath = blockPath;
    }

    public void upsertProfile(String userId, Profile profile, AESKey key, Instant updatedOn) {
        var profileFileManager = new ProfileFileManager(blockPath, userId, key);
        // A null stream is allowed here; try-with-resources skips closing it.
        try (InputStream picture = profile.newPictureStream()) {
            byte[] bytes = picture == null ? new byte[0] : picture.readAllBytes();
            if (bytes.length > 0) {
                profileFileManager.createPicture().write(bytes);
            }
        } catch (IOException e) {
            // Read or close failures become UncheckedIOException, so callers need no checked
            // handling.
            throw new UncheckedIOException(e);
        }
        profileFileManager.createMetadata()
                .write(new ProfileMetadata(profile.firstName(), profile.lastName(), updatedOn));
    }
}
