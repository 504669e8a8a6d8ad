/*
 * Checks that URLManager fetches a map from service names to URLs from a locator's /endpoints
 * path, keeps it in the given directory, and serves the kept copy once the locator can no longer
 * be reached. When there is no reachable locator and no kept copy, getUrl throws.
 */
package com.zenvotro.passwordless.auth.servicelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class URLManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void locatorAnswerIsKeptAndUsedWhenTheLocatorIsDown() throws Exception {
        // Port 0 lets the system pick a free port, which is read back after start to build the
        // locator URL.
        HttpServer locator = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        locator.createContext("/endpoints", exchange -> {
            byte[] answer = "{\"user-server\":\"http://127.0.0.1:7001\",\"newlicenseserver\":\"http://127.0.0.1:7002\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        locator.start();
        String locatorUrl = "http://127.0.0.1:" + locator.getAddress().getPort();
        Path dir = folder.getRoot().toPath();

        Map<String, String> urls = new URLManager(locatorUrl, dir).getUrl();
        assertEquals("http://127.0.0.1:7001", urls.get("user-server"));
        locator.stop(0);

        // The locator is stopped by now, so this equal map has to come from the copy the first
        // call wrote into dir.
        assertEquals(urls, new URLManager(locatorUrl, dir).getUrl());
        Path empty = folder.newFolder().toPath();
        // A freshly created folder holds no kept answer, so nothing is left to fall back on.
        assertThrows(RuntimeException.class, () -> new URLManager(locatorUrl, empty).getUrl());
    }
}
