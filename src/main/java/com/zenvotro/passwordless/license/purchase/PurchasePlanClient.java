/*
 * Sends a plan purchase as an authenticated POST and turns any status other than 200 into a
 * failure of the returned future.
 */
package com.zenvotro.passwordless.license.purchase;

import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;

import java.util.concurrent.CompletableFuture;

public class PurchasePlanClient {

    private final OKHttpRestClientAsync httpClient = new OKHttpRestClientAsync();
    private final String baseURL;
    private final String token;

    public PurchasePlanClient(String baseUrl, String token) {
        this.baseURL = baseUrl;
        this.token = token;
    }

    public static void checkPurchaseResponse(HttpResponse httpResponse) {
        // Only exactly 200 counts as success, so 201 or 204 also throw, and the response is kept
        // in the exception for callers.
        if (httpResponse.getStatusCode() != 200) {
            throw new RequestFailedException("Failed to purchase plan", httpResponse);
        }
    }

    public CompletableFuture<Void> createPurchase(PurchasePlanInput input) {
        // For base "B" this yields "B/payments/purchase".
        Url url = new Url(baseURL, "payments", "purchase");
        Headers headers = new Headers();
        headers.add("Authorization", "Bearer " + token);

        BodyRequest request = new BodyRequest(url, headers, input);

        // The check runs after the response arrives, and its exception completes the returned
        // future exceptionally instead of reaching the caller directly.
        return this.httpClient.post(request).thenAccept(PurchasePlanClient::checkPurchaseResponse);
    }

}
