/*
 * Builds a LocalProfile for one user by opening that user's encrypted profile files under the
 * block path with the supplied key.
 */
package com.zenvotro.passwordless.auth.profile.localstore;

import com.zenvotro.crypto.aes.AESKey;

import java.nio.file.Path;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LocalProfileRetriever {
    private final Path blockPath;

    public LocalProfile get(String userId, AESKey aesKey) {
        var profileFileManager = new ProfileFileManager(blockPath, userId, aesKey);
        var profileFile = profileFileManager.getMetadata();
        // An absent metadata file means no stored profile, so the method returns null without
        // looking for a picture.
        if (profileFile == null) {
            return null;
        }

        var metaData = profileFile.get();

        // The picture file may be null even when metadata exists, and LocalProfile turns that into
        // a null stream.
        return new LocalProfile(metaData.getFirstName(), metaData.getLastName(),
                profileFileManager.getPicture(),
                metaData.getUpdatedOn());
    }
}
