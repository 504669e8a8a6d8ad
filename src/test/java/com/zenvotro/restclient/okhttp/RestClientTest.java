/*
 * Runs the OkHttp-based sync and async REST clients against an in-process HttpServer on a free
 * loopback port. The server records each request's method, path with query, Authorization and
 * Content-Type headers and body into seen. It answers 404 "no such user" for paths starting with
 * /missing and 200 "done" for any other path, so the tests can check both what the clients send
 * and how they report responses. A new server is started before each test and stopped after it;
 * the last test stops it early so that connections fail.
 */
package com.zenvotro.restclient.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenvotro.restclient.exceptions.RestClientException;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RestClientTest {

    private HttpServer server;
    private String base;
    /** What the server last received: method, path?query, Authorization, Content-Type, body. */
    private volatile String[] seen;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // seen is set before sendResponseHeaders, so once a client has its response, the
            // recorded request is already there.
            seen = new String[]{exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body};
            boolean missing = exchange.getRequestURI().getPath().startsWith("/missing");
            byte[] answer = (missing ? "no such user" : "done").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(missing ? 404 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void syncPostSendsDtoAsJsonWithHeadersAndQueryAndReturnsStatusAndPayload() {
        // The path segments are joined with slashes and the query is appended, which the server
        // sees as /users/otp?count=10.
        Url url = new Url(base, "users", "otp").queryParam("count", "10");
        Headers headers = new Headers().add("Authorization", "Bearer key-1");

        // A Map body is serialized to JSON, here {"sessionId":"s1"}, and sent with an
        // application/json content type.
        HttpResponse response = new OKHttpRestClientSync().post(new BodyRequest(url, headers, Map.of("sessionId", "s1")));

        assertEquals(200, response.getStatusCode());
        assertEquals("done", response.getPayload());
        assertEquals("POST", seen[0]);
        assertEquals("/users/otp?count=10", seen[1]);
        assertEquals("Bearer key-1", seen[2]);
        // startsWith also accepts a charset parameter after the media type.
        assertTrue(seen[3].startsWith("application/json"));
        assertEquals("{\"sessionId\":\"s1\"}", seen[4]);
    }

    @Test
    public void asyncClientSendsStringBodyAsIsAndReturnsErrorStatusWithoutFailing() throws Exception {
        // A String body is sent exactly as given, not wrapped again as a JSON string.
        HttpResponse patched = new OKHttpRestClientAsync()
                .patch(new BodyRequest(new Url(base, "profile"), "{\"firstName\":\"Ann\"}"))
                .get(10, TimeUnit.SECONDS);
        assertEquals(200, patched.getStatusCode());
        assertEquals("PATCH", seen[0]);
        assertEquals("{\"firstName\":\"Ann\"}", seen[4]);

        HttpResponse missing = new OKHttpRestClientAsync().get(new Request(new Url(base, "missing"))).get(10, TimeUnit.SECONDS);
        // A 404 completes the future normally with the status and the body, rather than failing
        // it.
        assertEquals(404, missing.getStatusCode());
        assertEquals("no such user", missing.getPayload());

        // A BodyRequest built from a URL alone sends an empty body and no Content-Type header, as
        // the next checks show.
        new OKHttpRestClientAsync().post(new BodyRequest(new Url(base, "users", "deletion", "otp"))).get(10, TimeUnit.SECONDS);
        assertEquals("POST", seen[0]);
        assertEquals(null, seen[3]);
        assertEquals("", seen[4]);
    }

    @Test
    public void unreachableServerFailsWithRestClientException() {
        // Stopping the server first leaves nothing listening on the port that base names.
        server.stop(0);
        Request request = new Request(new Url(base, "health"));

        // The async client fails its future, so get wraps the RestClientException in an
        // ExecutionException; the sync client throws the RestClientException directly.
        ExecutionException failed = assertThrows(ExecutionException.class,
                () -> new OKHttpRestClientAsync().get(request).get(10, TimeUnit.SECONDS));
        assertTrue(failed.getCause() instanceof RestClientException);
        assertThrows(RestClientException.class, () -> new OKHttpRestClientSync().get(request));
    }
}
