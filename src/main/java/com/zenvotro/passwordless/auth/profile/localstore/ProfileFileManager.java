/*
 * Maps a user's profile metadata and picture to encrypted block files. File names come from the
 * generator keyed by user id, and files are created or opened through an EncryptedFileProvider
 * built over a BlockManager at the given path with the given key. Metadata is wrapped as an
 * ObjectFile of ProfileMetadata, while the picture stays a raw BlockFile.
 */
package com.zenvotro.passwordless.auth.profile.localstore;

import blockstore.BlockManager;
import blockstore.EncryptedFileProvider;

import blockfile.BlockFile;
import blockfile.ObjectFile;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.localuser.FileNameGenerator;

import java.nio.file.Path;

public class ProfileFileManager {
    private final FileNameGenerator fileNameGenerator = new FileNameGenerator();
    private final String userId;
    private final EncryptedFileProvider encryptedFileManager;

    public ProfileFileManager(Path blockPath, String userId, AESKey key) {
        this.userId = userId;

        BlockManager blockManager = new BlockManager(blockPath);

        encryptedFileManager = new EncryptedFileProvider(key, blockManager);
    }

    public ObjectFile<ProfileMetadata> createMetadata() {
        // The create and get methods for each kind derive the same name from the user id, so a
        // file created here is the one later opened.
        var fileName = fileNameGenerator.profile(userId);
        var file = encryptedFileManager.create(fileName);

        return new ObjectFile<>(file, ProfileMetadata.class);
    }

    public BlockFile createPicture() {
        var fileName = fileNameGenerator.profilePicture(userId);
        return encryptedFileManager.create(fileName);
    }

    public ObjectFile<ProfileMetadata> getMetadata() {
        var fileName = fileNameGenerator.profile(userId);
        // Existence is checked first so an absent file yields null, which LocalProfileRetriever
        // treats as no stored profile.
        if (!encryptedFileManager.exists(fileName)) {
            return null;
        }

        var file = encryptedFileManager.open(fileName);

        return new ObjectFile<>(file, ProfileMetadata.class);
    }

    public BlockFile getPicture() {
        var fileName = fileNameGenerator.profilePicture(userId);
        // A missing picture returns null on its own, independent of whether metadata exists.
        if (!encryptedFileManager.exists(fileName)) {
            return null;
        }

        return encryptedFileManager.open(fileName);
    }
}
