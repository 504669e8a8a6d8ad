/*
 * Checks that a username is free by asking the status service whether that user's signup has
 * completed.
 */
package com.zenvotro.user.auth.signup;

import com.zenvotro.restclient.exceptions.ExistsException;
import com.zenvotro.user.rest.status.CheckStatusResult;
import com.zenvotro.user.rest.status.StatusClient;

import java.util.concurrent.CompletableFuture;

public class StatusUserChecker implements UserChecker {
    private final StatusClient statusClient;

    public StatusUserChecker(String baseUrl) {
        this.statusClient = new StatusClient(baseUrl);
    }

    public static void ensureNotCompleted(CheckStatusResult res){
        // A completed status means the user already exists, and the thrown ExistsException fails
        // the future returned by checkExist. An incomplete status lets that future complete
        // normally.
        if(res.isCompleted()){
            throw new ExistsException("User exists already");
        }
    }

    @Override
    public CompletableFuture<Void> checkExist(String username) {
        return statusClient.check(username).thenAccept(StatusUserChecker::ensureNotCompleted);
    }
}
