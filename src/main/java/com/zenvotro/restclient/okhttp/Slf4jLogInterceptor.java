/*
 * OkHttp interceptor that logs at debug level before and after passing the request on, timing the
 * call with nanoTime.
 */
package com.zenvotro.restclient.okhttp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each call's method, URL, status and time through SLF4J. Headers and bodies are not logged,
 * since they carry tokens and keys.
 */
public class Slf4jLogInterceptor implements Interceptor {
    private static final Logger log = LoggerFactory.getLogger(Slf4jLogInterceptor.class);

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        long start = System.nanoTime();
        // SLF4J fills the placeholders only when debug is enabled, but request.url() is still
        // evaluated.
        log.debug("--> {} {}", request.method(), request.url());
        try {
            Response response = chain.proceed(request);
            // Whole milliseconds, truncated: 1,999,999 ns shows as 1 ms.
            log.debug("<-- {} {} ({} ms)", response.code(), request.url(), (System.nanoTime() - start) / 1_000_000);
            return response;
        } catch (IOException e) {
            // Only IOException is logged, then rethrown unchanged; runtime exceptions pass through
            // unlogged.
            log.debug("<-- failed {} : {}", request.url(), e.getMessage());
            throw e;
        }
    }
}
