/*
 * Decides whether a username has a complete local record set by querying three encrypted tables
 * (user_salt, user_tokens, urls) in parallel. check answers true only when all three report
 * existence. The first store that answers false or fails settles the result as false, without
 * waiting for the other queries.
 */
package com.zenvotro.user.core.signin;

import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalFirstUserChecker {
    private final EncryptedDataDBClient saltStore, tokenStore, urlStore;

    public LocalFirstUserChecker(ConnectionManager connectionManager) {
        saltStore=new EncryptedDataDBClientImpl(connectionManager,"user_salt");
        tokenStore=new EncryptedDataDBClientImpl(connectionManager,"user_tokens");
        urlStore=new EncryptedDataDBClientImpl(connectionManager,"urls");
    }

    // Completes the main future with false as soon as one store lacks the user or fails
    private void addHandler(CompletableFuture<Boolean> mainFuture, CompletableFuture<Boolean> future){
        future.thenAccept(b->{
            if(!b){
                if(!mainFuture.isDone()) mainFuture.complete(b);
            }
        }).exceptionally(e->{
            if(!mainFuture.isDone()) mainFuture.complete(false);
            return null;
        });
    }

    public CompletableFuture<Boolean> check(String username){
        CompletableFuture<Boolean> mainFuture=new CompletableFuture<>();

        // All three lookups start before any result is awaited, so they run concurrently.
        CompletableFuture<Boolean> saltExists=saltStore.exists(username);
        addHandler(mainFuture, saltExists);
        CompletableFuture<Boolean> tokenExists=tokenStore.exists(username);
        addHandler(mainFuture, tokenExists);
        CompletableFuture<Boolean> urlExists=urlStore.exists(username);
        addHandler(mainFuture,urlExists);

        // Runs only when all three succeed, e.g. true,true,true gives true. If any lookup failed,
        // allOf fails, this step is skipped, and the handler has already completed mainFuture with
        // false.
        CompletableFuture.allOf(saltExists, tokenExists, urlExists)
                .thenAccept(v->{
                    if(!mainFuture.isDone()) mainFuture.complete(Boolean.TRUE.equals(saltExists.join())
                            && Boolean.TRUE.equals(tokenExists.join()) && Boolean.TRUE.equals(urlExists.join()));
                });
        return mainFuture;
    }



}
