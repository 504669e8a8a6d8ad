package com.zenvotro.user.auth.digest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenvotro.servicelocator.Environment;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.context.Device;
import com.zenvotro.user.auth.context.PreAuthContext;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.common.UnauthorizedException;
import com.zenvotro.util.codec.binary.HexCodec;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Sign-in of a password account: the verifier fetches the salt and sends the digest it computes;
 * a test double of the vault-user service compares it with the digest stored at sign-up.
 */
public class UserDigestVerifierTest {

    private static final String USER = "ann@example.org";
    private static final byte[] SALT = {4, 8, 15, 16, 23, 42, 4, 8, 15, 16, 23, 42, 1, 2, 3, 4};

    private HttpServer server;
    private String geoUrl;
    private String base;
    private final String storedDigest = new DigestComputer(USER, "pw-right", SALT).computeDigest();

    @Before
    public void startVaultUser() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/org/user/salt/", ex -> answer(ex,
                "{\"errorCode\":0,\"userData1\":{\"salt\":\"" + new HexCodec().encode(SALT) + "\"}}"));
        server.createContext("/org/user/digest", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer(ex, body.contains("\"generatedDigest\":\"" + storedDigest + "\"")
                    ? "{\"errorCode\":0,\"apikey\":\"key-1\",\"region\":\"in\",\"token\":\"t\"}"
                    : "{\"errorCode\":401,\"errorMessage\":\"digest mismatch\"}");
        });
        server.createContext("/endpoints/region/", ex -> answer(ex,
                "{\"errorCode\":0,\"globalEndpoints\":[],\"regionEndpoints\":[]}"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        geoUrl = Environment.getInstance().getGeolocationUrl();
        Environment.getInstance().setUrl(base);
    }

    @After
    public void stop() {
        server.stop(0);
        Environment.getInstance().setUrl(geoUrl);
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private UserDigestVerifier verifier(String password) {
        PreAuthContext pre = new PreAuthContext() {
            @Override public String appId() {
                return "app";
            }

            @Override public Device device() {
                return new Device("s1", "phone", "android", "fp-1");
            }

            @Override public String getBaseURL(String serviceName) {
                return "vault-user".equals(serviceName) ? base : null;
            }
        };
        UserDigestVerifier verifier = new UserDigestVerifier(pre, new AuthConfiguration());
        verifier.setUsername(USER);
        verifier.setPassword(password);
        return verifier;
    }

    @Test
    public void rightPasswordSignsIn() {
        UserDigestVerifier verifier = verifier("pw-right");
        AuthContext context = verifier.verify().join();
        assertEquals("key-1", context.getToken());
        assertEquals("in", context.region());
        assertArrayEquals(new DigestComputer(USER, "pw-right", SALT).computeMasterKey(), context.masterKey());
        assertEquals(OrgUserType.INDIVIDUAL, verifier.getUserData().getOrgUserType());
        assertArrayEquals(SALT, verifier.getUserData().getSalt());
    }

    @Test
    public void wrongPasswordIsRefusedAsUnauthorized() {
        CompletionException e = assertThrows(CompletionException.class,
                () -> verifier("pw-wrong").verify().join());
        assertTrue(e.getCause() instanceof UnauthorizedException);
    }
}
