/*
 * Checks that FileMasterKeyStore writes per-user master keys and a single profile key into a
 * directory, and that a new store over the same directory reads them back byte for byte. Before
 * any profile key is stored, getProfileKey throws NotFoundException, and after delete a fresh
 * store throws it for that user too.
 */
package com.zenvotro.passwordless.auth.mobile.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.exceptions.NotFoundException;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileMasterKeyStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storedKeysAreReadByALaterStoreAndDeletedOnes() {
        Path dir = folder.getRoot().toPath();
        AESKey master = new AESKeyGenerator().generate();
        AESKey profile = new AESKeyGenerator().generate();
        FileMasterKeyStore store = new FileMasterKeyStore(dir);
        assertThrows(NotFoundException.class, store::getProfileKey);
        store.upsert("user-1", master);
        store.upsertProfileKey(profile);

        FileMasterKeyStore later = new FileMasterKeyStore(dir);
        assertArrayEquals(master.getKey(), later.get("user-1").getKey());
        assertArrayEquals(master.getIv(), later.get("user-1").getIv());
        assertArrayEquals(profile.getKey(), later.getProfileKey().getKey());

        later.delete("user-1");
        // A new store is opened here, so the deletion is checked against what is on disk rather
        // than against the deleting store's own state.
        assertThrows(NotFoundException.class, () -> new FileMasterKeyStore(dir).get("user-1"));
    }
}
