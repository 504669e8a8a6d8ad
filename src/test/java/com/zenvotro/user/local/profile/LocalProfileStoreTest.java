/*
 * Writes a user profile through LocalProfileStore and reads it back with LocalProfileRetriever,
 * each given a LocalAuthContext whose master key is derived from a password. DigestComputer gives
 * the same key for the same inputs, so two contexts made from the same password carry the same key
 * and the read succeeds. A context made from another password must make the read fail. Only the
 * schema is created here, on a SqliteDataSource over a file in a temporary folder.
 */
package com.zenvotro.user.local.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.digest.DigestComputer;
import com.zenvotro.user.local.auth.LocalAuthContext;
import com.zenvotro.user.local.db.UserDBInitializer;
import com.zenvotro.user.profile.pojos.UserProfileImpl;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CompletionException;

import db.SqliteDataSource;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The local profile row is encrypted under the user's master key and read back only with it.
 */
public class LocalProfileStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SqliteDataSource source;

    @Before
    public void createSchema() {
        String path = new File(folder.getRoot(), "user.db").getAbsolutePath();
        source = new SqliteDataSource(path);
        // Only createSchema is run; join waits so the tables exist before any test writes.
        new UserDBInitializer(path, source).createSchema().join();
    }

    private AuthContext context(String password) {
        // Username and salt are fixed, so the derived key changes only with the password.
        byte[] key = new DigestComputer("ann@example.org", password, new byte[16]).computeMasterKey();
        // The token and the empty URL map are not checked by this test.
        return new LocalAuthContext(new AuthConfiguration(), "ann@example.org", key, "t", Map.of());
    }

    @Test
    public void insertedProfileReadsBackWithItsKey() {
        UserProfileImpl profile = new UserProfileImpl();
        profile.setUserId("ann@example.org");
        profile.setEmailId("ann@example.org");
        profile.setFirstName("Ann");
        profile.setLastName("Lee");
        new LocalProfileStore(source, context("pw")).insert(profile).join();

        // A new context from the same password carries the same key, so the row reads back with
        // the stored names and email.
        UserProfileImpl read = new LocalProfileRetriever(context("pw"), source).get().join();
        assertEquals("Ann", read.getFirstName());
        assertEquals("Lee", read.getLastName());
        assertEquals("ann@example.org", read.getEmailId());

        // A key from a different password cannot read the row, and the failure comes out of join
        // as a CompletionException.
        assertThrows(CompletionException.class,
                () -> new LocalProfileRetriever(context("other"), source).get().join());
    }
}
