/*
 * Sends an asynchronous HTTP DELETE for one user to the vault-user service and turns the response
 * into success or a RequestFailedException. The path is apps/orgs/{orgId}/users/{userId} under the
 * service base URL. The request carries a bearer token and an appId header taken from the auth
 * context.
 */
package com.zenvotro.user.core.usermanager.deletion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.user.auth.context.AuthContext;

import java.util.concurrent.CompletableFuture;

public class UserDeleterClient {
  private static final Logger log = LoggerFactory.getLogger(UserDeleterClient.class);
  private final RestClientAsync restClientAsync;

  public UserDeleterClient() {
    this.restClientAsync = new OKHttpRestClientAsync();
  }

  /**
   * This runs inside thenAccept, so a thrown RequestFailedException completes the future from
   * delete exceptionally instead of reaching the caller directly.
   */
  public static void checkDeleteResponse(HttpResponse response) {
    if (response.getStatusCode()!=0) {
      throw new RequestFailedException("Failed to delete user", response);
    } else {
      log.info("Delete user response : {}", response);
    }
  }

  public CompletableFuture<Void> delete(AuthContext authContext){
    var url = new Url(
        authContext.getBaseURL("vault-user"),
        "apps","orgs", authContext.orgId(),"users", authContext.getUserId());
    var headers = new Headers().add(
            "Authorization",
            "Bearer " + authContext.getToken())
        .add(
            "appId",
            authContext.appId());
    return restClientAsync.delete(new Request(url, headers))
        .thenAccept(UserDeleterClient::checkDeleteResponse);
  }
}
