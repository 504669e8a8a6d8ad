/*
 * Runs GlobalServiceLocator and RegionServiceLocator against a loopback HttpServer that answers
 * from the answers map by request path and returns 500 "error" for any path it does not know. geo
 * is the server's base URL plus /api/v1. The global locator reads /endpoints/region under it, and
 * the regional one reads /endpoints/region/<region>. Tests cover mapping services to endpoints,
 * the fallback to the Environment URL when the global list is empty, and a failed lookup failing
 * the load future.
 */
package com.zenvotro.servicelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenvotro.restclient.exceptions.RequestFailedException;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServiceLocatorTest {

    private HttpServer server;
    private String geo;
    /** Path -> JSON answer; any other path is answered 500. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer = answers.get(exchange.getRequestURI().getPath());
            byte[] bytes = (answer == null ? "error" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // geo includes the /api/v1 prefix, so every mapped path below starts with it.
        geo = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void globalAndRegionLocatorsMapServicesToEndpoints() {
        answers.put("/api/v1/endpoints/region", "{\"errorCode\":0,\"errorMessage\":\"ok\",\"globalEndpoints\":"
                + "[{\"service\":\"vault-user\",\"endpoint\":\"http://127.0.0.1/user\"},"
                + "{\"service\":\"vault-user\",\"endpoint\":\"http://127.0.0.1/second\"}],\"regionEndpoints\":[]}");
        answers.put("/api/v1/endpoints/region/eu", "{\"errorCode\":0,\"errorMessage\":\"ok\",\"globalEndpoints\":[],"
                + "\"regionEndpoints\":[{\"service\":\"otpserver\",\"endpoint\":\"http://127.0.0.1/otp\"}]}");

        GlobalServiceLocator global = new GlobalServiceLocator(geo);
        global.load().join();
        assertEquals("http://127.0.0.1/user", global.getUrl(ServerKeys.VAULT_USER));
        // OTP appears only in the regional answer, so the global locator has no URL for it and
        // returns null.
        assertNull(global.getUrl(ServerKeys.OTP));

        RegionServiceLocator region = new RegionServiceLocator("eu", geo);
        region.load().join();
        assertEquals("http://127.0.0.1/otp", region.getUrl(ServerKeys.OTP));
    }

    @Test
    public void emptyGlobalListFallsBackToTheEnvironmentUrl() {
        answers.put("/api/v1/endpoints/region", "{\"errorCode\":0,\"globalEndpoints\":[],\"regionEndpoints\":[]}");
        // Environment is a shared singleton. It is set to geo so the no-argument locator's
        // empty-list fallback can be recognized as this URL, and it is reset to DEVELOPMENT in
        // finally so that later tests see the usual value.
        Environment.getInstance().setUrl(geo);
        try {
            GlobalServiceLocator global = new GlobalServiceLocator();
            global.load().join();
            assertEquals(geo, global.getUrl(ServerKeys.VAULT_USER));
        } finally {
            Environment.getInstance().setUrl(Environment.DEVELOPMENT);
        }
    }

    @Test
    public void failedLookupFailsTheLoad() {
        GlobalServiceLocator global = new GlobalServiceLocator(geo);
        // No answer is mapped in this test, so the server replies 500. join wraps the failure in a
        // CompletionException whose cause is a RequestFailedException that carries that response.
        CompletionException failed = assertThrows(CompletionException.class, () -> global.load().join());
        assertTrue(failed.getCause() instanceof RequestFailedException);
        assertEquals(500, ((RequestFailedException) failed.getCause()).getResponse().getStatusCode());
    }
}
