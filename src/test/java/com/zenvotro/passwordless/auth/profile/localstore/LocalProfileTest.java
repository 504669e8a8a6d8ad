/*
 * Checks that LocalUserProfileIOImpl, built from a user id, an AES key and a directory, stores a
 * profile that a second instance with the same key reads back with its names, picture bytes and
 * the timestamp returned by updateProfile. Reading with a different key throws. A profile saved
 * with a null picture gives a null picture stream.
 */
package com.zenvotro.passwordless.auth.profile.localstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.profile.ProfileImpl;

import java.io.InputStream;
import java.nio.file.Path;
import java.time.Instant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalProfileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void profileIsStoredEncryptedAndReadBackWithItsPictureAndTime() throws Exception {
        Path dir = folder.getRoot().toPath();
        AESKey key = new AESKeyGenerator().generate();
        LocalUserProfileIOImpl io = new LocalUserProfileIOImpl("user-1", key, dir);
        // A directory with nothing written for this user gives a null profile, not an exception.
        assertNull(io.getProfile());

        Instant written = io.updateProfile(new ProfileImpl("Ann", "Lee", new byte[]{1, 2, 3}));

        LocalProfile profile = new LocalUserProfileIOImpl("user-1", key, dir).getProfile();
        assertEquals("Ann", profile.firstName());
        assertEquals("Lee", profile.lastName());
        // The Instant returned by updateProfile is compared with the stored one, so the timestamp
        // must survive the write and the read unchanged.
        assertEquals(written, profile.getLastUpdated());
        try (InputStream picture = profile.newPictureStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, picture.readAllBytes());
        }

        AESKey otherKey = new AESKeyGenerator().generate();
        // A freshly generated key differs from the one the profile was written with. Any
        // RuntimeException is accepted as the failure, not one specific type.
        assertThrows(RuntimeException.class, () -> new LocalUserProfileIOImpl("user-1", otherKey, dir).getProfile());
    }

    @Test
    public void profileWithoutPictureHasNoPictureStream() {
        Path dir = folder.getRoot().toPath();
        AESKey key = new AESKeyGenerator().generate();
        // An empty last name and a null picture are both accepted by updateProfile.
        new LocalUserProfileIOImpl("user-2", key, dir).updateProfile(new ProfileImpl("Bo", "", null));

        assertNull(new LocalUserProfileIOImpl("user-2", key, dir).getProfile().newPictureStream());
    }
}
