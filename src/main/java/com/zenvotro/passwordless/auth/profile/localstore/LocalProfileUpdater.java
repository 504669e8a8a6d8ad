package com.zenvotro.passwordless.auth.profile.localstore;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.profile.Profile;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.time.Instant;

/**
 * Writes the profile metadata, and the picture when the profile has one, as encrypted files.
 */
public class LocalProfileUpdater {
    private final Path blockPath;

    public LocalProfileUpdater(Path blockPath) {
        this.blockPath = blockPath;
    }

    public void upsertProfile(String userId, Profile profile, AESKey key, Instant updatedOn) {
        var profileFileManager = new ProfileFileManager(blockPath, userId, key);
        try (InputStream picture = profile.newPictureStream()) {
            if (picture != null) {
                profileFileManager.createPicture().write(picture.readAllBytes());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        profileFileManager.createMetadata()
                .write(new ProfileMetadata(profile.firstName(), profile.lastName(), updatedOn));
    }
}
