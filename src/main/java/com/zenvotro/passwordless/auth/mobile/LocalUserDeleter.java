/*
 * Removes every locally kept trace of one user: the record, profile and profile-picture block
 * files named from the user id, the user's master key, and the user's entry in the recent-accounts
 * list.
 */
package com.zenvotro.passwordless.auth.mobile;

import blockstore.BlockManager;

import com.zenvotro.passwordless.auth.localuser.FileNameGenerator;
import com.zenvotro.passwordless.auth.mobile.recents.RecentManager;
import com.zenvotro.passwordless.auth.user.User;

public class LocalUserDeleter {
    private final BlockManager blockManager;
    private final MasterKeyStore masterKeyStore;
    private final RecentManager recentManager;

    public LocalUserDeleter(BlockManager blockManager, MasterKeyStore masterKeyStore, RecentManager recentManager) {
        this.blockManager = blockManager;
        this.masterKeyStore = masterKeyStore;
        this.recentManager = recentManager;
    }


    /**
     * The steps run in order with no rollback, so an exception from one call leaves the later
     * items in place.
     */
    public void delete(User user){
        var fileNameGenerator = new FileNameGenerator();
        var userFile = fileNameGenerator.user(user.userId());
        var profileFile = fileNameGenerator.profile(user.userId());
        var profilePictureFile = fileNameGenerator.profilePicture(user.userId());
        blockManager.delete(userFile);
        blockManager.delete(profileFile);
        blockManager.delete(profilePictureFile);
        masterKeyStore.delete(user.userId());
        recentManager.remove(user.userId());
    }

}
