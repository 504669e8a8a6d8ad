package com.zenvotro.servicelocator;

import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;

import okhttp3.OkHttpClient;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

public class UrlVerifier {


    /**
     * Async method that verifies if a url for a service is healthy
     *
     * @param serviceSpecificHealthUrl url to send the health check message to
     * @return a future that returns true on success, false on failure
     * */
    public static CompletableFuture<Boolean> urlValid(String serviceSpecificHealthUrl) {
        OkHttpClient.Builder ostorBuilder = new OkHttpClient.Builder();
        ostorBuilder.callTimeout( Duration.ofSeconds(5));
        OkHttpClient client = new OkHttpClient(ostorBuilder);
        OKHttpRestClientAsync healthClient = new OKHttpRestClientAsync(client);
        // Sends a GET to the "health" path under the given URL. Any failure, including an
        // exception thrown in isHealthy, completes the future with false instead of exceptionally.
        return healthClient.get(new Request(new Url(serviceSpecificHealthUrl, "health"))).
                thenApply(UrlVerifier::isHealthy).exceptionally(UrlVerifier::verificationFailed);
    }

    /**
     * Simply verifies the health check status
     *
     * @param httpResponse returned by the health endpoint
     * @return a boolean value
     * */
    private static Boolean isHealthy(HttpResponse httpResponse) {
        String status = httpResponse.getPayload();
        // The service counts as healthy only when the body is exactly "0". A null payload throws
        // here and is turned into false.
        return status.equals("0");
    }


    /**
     * Return false on exception
     *
     * @param e exception
     * @return boolean
     * */
    private static Boolean verificationFailed(Throwable e) {
        return Boolean.FALSE;
    }
}
