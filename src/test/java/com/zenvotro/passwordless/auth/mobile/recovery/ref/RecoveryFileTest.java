package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AppIdMapper;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.key.KeyFactory;
import com.zenvotro.passwordless.auth.mobile.recovery.common.RecoveryResponse;
import com.zenvotro.passwordless.auth.mobile.recovery.common.exception.UnauthorizedException;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.user.UserImpl;
import com.zenvotro.util.json.Json;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A recovery file made by RefRecoveryGenerator is read back by Recoverer with the password. The
 * HTTP server here only records the part that the generator stores and refuses everything else.
 */
public class RecoveryFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String base;
    private final AtomicReference<String> storedBody = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            boolean store = exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().equals("/recovery");
            if (store) {
                storedBody.set(new String(body, StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(store ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void recoveryFileOpensWithItsPasswordOnlyAndGivesBackTheMasterKey() throws Exception {
        AESKey masterKey = new AESKeyGenerator().generate();
        FileMasterKeyStore keyStore = new FileMasterKeyStore(folder.getRoot().toPath());
        keyStore.upsert("user-7", masterKey);
        UserData data = new UserData("user-7", "r@x.example", null, new KeyFactory().create(), null, "api-7");

        byte[] file = new RefRecoveryGenerator(base, new UserImpl(data, null), keyStore)
                .generate("correct horse").get().readAllBytes();

        RecoveryResponse stored = Json.create().decode(storedBody.get(), RecoveryResponse.class);
        assertEquals("user-7", stored.getUserId());

        Device device = new Device("serial", "phone", "android", "fp-1", DeviceType.ANDROID);
        AuthContext context = new AuthContext(folder.getRoot().toPath(),
                new AuthConfig(App.CAMERA, device, base, Env.DEVELOPMENT), Map.of("user-server", base),
                new AppIdMapper(Env.DEVELOPMENT, App.CAMERA), App.CAMERA);

        AtomicReference<UserCredentials> recovered = new AtomicReference<>();
        Recoverer wrong = new Recoverer(stored, context, u -> { }, recovered::set);
        assertThrows(UnauthorizedException.class, () -> wrong.recover(file, "wrong horse"));
        assertEquals(null, recovered.get());

        new Recoverer(stored, context, u -> { }, recovered::set).recover(file, "correct horse");
        assertNotNull(recovered.get());
        assertEquals("user-7", recovered.get().getUserId());
        assertArrayEquals(masterKey.getKey(), recovered.get().getMasterKey().getKey());
        assertArrayEquals(masterKey.getIv(), recovered.get().getMasterKey().getIv());
        assertArrayEquals(data.getUserKeys().getCredentialKey().getKey(),
                recovered.get().getUserKeys().getCredentialKey().getKey());
    }
}
