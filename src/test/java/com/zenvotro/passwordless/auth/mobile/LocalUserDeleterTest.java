/*
 * Builds two local users in one folder, with every store (blocks, master keys, profiles, recents)
 * sharing that folder. It then deletes one user through LocalUserDeleter and checks each store.
 * Reads after the delete go through new store objects over the same folder, so they see what is on
 * disk.
 */
package com.zenvotro.passwordless.auth.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import blockstore.BlockManager;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.auth.key.KeyFactory;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.mobile.recents.RecentManager;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.passwordless.auth.profile.ProfileImpl;
import com.zenvotro.passwordless.auth.profile.localstore.LocalUserProfileIOImpl;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.user.UserImpl;

import java.nio.file.Path;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What deleteLocally removes: the user's blocks, master key and recents entry, and nothing else. */
public class LocalUserDeleterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deletingOneUserLeavesTheOtherUser() {
        Path dir = folder.getRoot().toPath();
        AESKey profileKey = new AESKeyGenerator().generate();
        FileMasterKeyStore keyStore = new FileMasterKeyStore(dir);
        RecentManager recents = new RecentManager(dir);
        LocalUserManager users = new LocalUserManager(dir);
        var keys = new KeyFactory().create();
        // Both users share the same UserKeys and profile key but each gets its own master key, so
        // only the id tells their data apart.
        for (String id : List.of("gone", "kept")) {
            AESKey masterKey = new AESKeyGenerator().generate();
            // The master key passed to create is the same one saved in the key store, and the
            // later read of kept needs that key to open its data.
            users.create(new UserData(id, id + "@x.example", null, keys, null, "api"), masterKey);
            keyStore.upsert(id, masterKey);
            new LocalUserProfileIOImpl(id, profileKey, dir).updateProfile(new ProfileImpl("N", "M", new byte[]{9}));
            recents.update(id);
        }

        new LocalUserDeleter(new BlockManager(dir), keyStore, recents)
                .delete(new UserImpl(new UserData("gone", null, null, null, null, null), null));

        assertFalse(users.exists("gone"));
        assertNull(new LocalUserProfileIOImpl("gone", profileKey, dir).getProfile());
        assertThrows(NotFoundException.class, () -> new FileMasterKeyStore(dir).get("gone"));
        // Recents must drop only the deleted id, leaving kept as the single entry.
        assertEquals(List.of("kept"), new RecentManager(dir).get());
        assertEquals("kept@x.example", users.get("kept", keyStore.get("kept")).getEmail());
        assertEquals("N", new LocalUserProfileIOImpl("kept", profileKey, dir).getProfile().firstName());
    }
}
