/*
 * Builds a fresh SQLite user database in a temporary folder, stores an account the way sign-up
 * does, then signs in offline through LocalSigninSession. Setup writes the salt with SaltDBClient
 * and derives the master key from username, password and that salt with DigestComputer. It then
 * stores the API token and the service URL map through StringStore tables keyed by the username. A
 * right password must recover the token, the user id and a base URL from the map; a wrong one must
 * fail the sign-in future.
 */
package com.zenvotro.user.local.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.digest.DigestComputer;
import com.zenvotro.user.local.db.UserDBInitializer;
import com.zenvotro.user.local.salt.SaltDBClient;

import java.io.File;
import java.util.concurrent.CompletionException;

import db.SqliteDataSource;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Offline sign-in of a password account: the salt stored under the password, and the token and
 * URLs stored under the master key derived from username, password and salt, as sign-up leaves
 * them in the local database.
 */
public class LocalSigninSessionTest {

    private static final String USER = "ann@example.org";
    private static final String PASSWORD = "correct horse";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by setup and every session, so sign-in reads the same file that setup wrote.
     */
    private SqliteDataSource source;

    @Before
    public void storeAccount() {
        String path = new File(folder.getRoot(), "user.db").getAbsolutePath();
        source = new SqliteDataSource(path);
        UserDBInitializer initializer = new UserDBInitializer(path, source);
        // The database is created before its schema; each join blocks so both steps finish before
        // any row is inserted.
        initializer.createDatabase().join();
        initializer.createSchema().join();

        byte[] salt = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        // The salt is stored together with the password, because sign-in must recover it before it
        // can derive the master key.
        new SaltDBClient(USER, source).insert(salt, PASSWORD).join();
        byte[] masterKey = new DigestComputer(USER, PASSWORD, salt).computeMasterKey();
        // Token and URLs are written under the master key, so only a key derived from the same
        // username, password and salt can read them back.
        new StringStore(source, masterKey, "user_tokens").upsert(USER, "api-key-1").join();
        // The URL value is a JSON object that maps a service name to its base URL; the test later
        // reads the vault-user entry from it.
        new StringStore(source, masterKey, "urls").upsert(USER, "{\"vault-user\":\"http://127.0.0.1:1/api\"}").join();
    }

    /**
     * Gives a new session on each call, with username and password set before signin is invoked.
     */
    private LocalSigninSession session(String password) {
        LocalSigninSession session = new LocalSigninSession(source, new AuthConfiguration());
        session.setUsername(USER);
        session.setPassword(password);
        return session;
    }

    @Test
    public void rightPasswordReadsTokenAndUrls() {
        LocalSigninSession session = session(PASSWORD);
        AuthContext context = session.signin().join();
        assertEquals("api-key-1", context.getToken());
        assertEquals(USER, context.getUserId());
        assertEquals("http://127.0.0.1:1/api", context.getBaseURL("vault-user"));
        // After sign-in the session also holds the 16-byte salt it read, as setup stored it.
        assertEquals(16, session.salt().length);
    }

    @Test
    public void wrongPasswordIsRefused() {
        CompletionException e = assertThrows(CompletionException.class,
                () -> session("wrong horse").signin().join());
        assertTrue(e.getCause() != null);
    }
}
