/*
 * LocalUserManager writes a block into a directory under a master key, and
 * ExistingUserAuthenticator reads it back with only an AuthContext whose path points at that
 * directory. The user keys are created once in makeKeys and shared by every test, while each test
 * gets its own temporary directory. The context helper points every server URL at a loopback port
 * with nothing listening. The tests cover a full round trip of user fields and keys, refusal of a
 * wrong master key, and update, exists and delete.
 */
package com.zenvotro.passwordless.auth.signin.existing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AppIdMapper;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.key.KeyFactory;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.user.PhoneNumber;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.util.json.jackson.JsonException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The local encrypted user block, as sign-up writes it and offline sign-in reads it. */
public class LocalUserBlockTest {
    private static UserKeys userKeys;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void makeKeys() {
        userKeys = new KeyFactory().create();
    }

    private AuthContext context(Path blockPath) {
        // No server runs here: the background online sync just fails.
        Device device = new Device("serial", "phone", "android", "fp-1", DeviceType.ANDROID);
        // The same loopback port 9 URL is given both as the configuration URL and as the
        // user-server entry, so no test here depends on a live server.
        AuthConfig config = new AuthConfig(App.CAMERA, device, "http://127.0.0.1:9", Env.DEVELOPMENT);
        return new AuthContext(blockPath, config, Map.of("user-server", "http://127.0.0.1:9"),
                new AppIdMapper(Env.DEVELOPMENT, App.CAMERA), App.CAMERA);
    }

    @Test
    public void userBlockWrittenAtSignupSignsInOfflineWithItsMasterKey() throws Exception {
        Path blockPath = folder.getRoot().toPath();
        AESKey masterKey = new AESKeyGenerator().generate();
        // Every field set here except the null one is checked after the offline sign-in, so a
        // field lost in the write or the read shows up as a failure.
        UserData data = new UserData("user-1", "a@b.example", new PhoneNumber("+91", "98765"), userKeys, null, "api-1");
        new LocalUserManager(blockPath).create(data, masterKey);

        // The authenticator reads the block written just above, using the same master key it was
        // written with.
        OfflineUser user = new ExistingUserAuthenticator(context(blockPath)).authenticate("user-1", masterKey);

        assertEquals("user-1", user.userId());
        assertEquals("a@b.example", user.email());
        assertEquals(new PhoneNumber("+91", "98765"), user.phoneNumber());
        assertEquals("api-1", user.apiKey());
        assertArrayEquals(userKeys.getCredentialKey().getKey(), user.userKeys().getCredentialKey().getKey());
        assertEquals(userKeys.getRsaKey().Modulus, user.userKeys().getRsaKey().Modulus);
        // The block on disk is not readable as plain text.
        String stored = new String(Files.readAllBytes(blockPath.resolve(
                new com.zenvotro.passwordless.auth.localuser.FileNameGenerator().user("user-1"))), "ISO-8859-1");
        // Decoding as ISO-8859-1 maps each byte to exactly one character, so the ciphertext
        // becomes a string without decode errors, and a plain e-mail address would be found if it
        // had been stored unencrypted.
        assertFalse(stored.contains("a@b.example"));
    }

    @Test
    public void wrongMasterKeyIsRefused() {
        Path blockPath = folder.getRoot().toPath();
        // The master key for user-2 is generated inline and not kept, so the test holds no copy of
        // the right key.
        new LocalUserManager(blockPath).create(
                new UserData("user-2", "c@d.example", null, userKeys, null, "api-2"), new AESKeyGenerator().generate());

        // A second freshly generated key differs from the one the block was written with.
        AESKey otherKey = new AESKeyGenerator().generate();
        ExistingUserAuthenticator authenticator = new ExistingUserAuthenticator(context(blockPath));
        RuntimeException refused = assertThrows(RuntimeException.class, () -> authenticator.authenticate("user-2", otherKey));
        // CBC padding nearly always fails; when it happens to pass, the text is not JSON.
        assertTrue(refused instanceof CryptoException || refused instanceof JsonException);
    }

    @Test
    public void updateRewritesTheBlockAndDeleteRemovesIt() {
        Path blockPath = folder.getRoot().toPath();
        AESKey masterKey = new AESKeyGenerator().generate();
        LocalUserManager manager = new LocalUserManager(blockPath);
        UserData data = new UserData("user-3", "old@x.example", null, userKeys, null, "api-3");
        manager.create(data, masterKey);

        // The same UserData object is changed and passed to update with the same key; get then
        // decrypts the rewritten block and must return the new e-mail.
        data.setEmail("new@x.example");
        manager.update(data, masterKey);
        assertEquals("new@x.example", manager.get("user-3", masterKey).getEmail());

        // exists is checked both before and after delete, so the test shows the block being
        // removed and not merely missing from the start.
        assertTrue(manager.exists("user-3"));
        manager.delete("user-3");
        assertFalse(manager.exists("user-3"));
    }
}
