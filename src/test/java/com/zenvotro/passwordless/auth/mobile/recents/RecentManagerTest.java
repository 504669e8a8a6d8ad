/*
 * Checks that RecentManager keeps a most-recent-first list of account ids in a file under the
 * given directory, and that a new instance over the same directory reads the same list back. The
 * second test writes a file that does not parse and expects an empty list, with the file rewritten
 * as an empty JSON array.
 */
package com.zenvotro.passwordless.auth.mobile.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RecentManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void latestAccountComesFirstAndTheListIsKeptOnDisk() {
        Path dir = folder.getRoot().toPath();
        RecentManager recents = new RecentManager(dir);
        recents.update("a");
        recents.update("b");
        recents.update("c");
        // Updating "a" again moves it to the front instead of adding a second entry. After a, b, c
        // the list is c, b, a; updating a gives a, c, b, and removing b leaves a, c.
        recents.update("a");
        recents.remove("b");

        assertEquals(List.of("a", "c"), recents.get());
        assertEquals(List.of("a", "c"), new RecentManager(dir).get());
    }

    @Test
    public void unreadableFileStartsAnEmptyList() throws Exception {
        Path dir = folder.getRoot().toPath();
        Files.write(dir.resolve(RecentManager.fileName), "not json".getBytes(StandardCharsets.UTF_8));

        assertTrue(new RecentManager(dir).get().isEmpty());
        assertEquals("[]", Files.readString(dir.resolve(RecentManager.fileName)));
    }
}
