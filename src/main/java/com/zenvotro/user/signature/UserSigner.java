/*
 * Public entry point for signing: it holds one RSA key and runs each Signer.sign call off the
 * caller's thread.
 */
package com.zenvotro.user.signature;

import com.zenvotro.crypto.stdlib.RSAKey;

import java.util.concurrent.CompletableFuture;

/**
 * Provides signature creation capabilities for the user
 */
public class UserSigner {

    private final RSAKey rsaKey;

    public UserSigner(RSAKey rsaKey) {
        this.rsaKey = rsaKey;
    }

    public CompletableFuture<String> sign(String data){
        // With no executor given, this runs on the common ForkJoinPool, and a SignatureException
        // completes the future exceptionally.
        return CompletableFuture.supplyAsync(() -> Signer.sign(data, rsaKey));
    }
}
