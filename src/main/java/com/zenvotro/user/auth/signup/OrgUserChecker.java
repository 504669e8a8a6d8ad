/*
 * Checks through the vault org user retriever that a username is still free, adapting the lookup
 * into a Void future that fails when the user is found.
 */
package com.zenvotro.user.auth.signup;

import com.zenvotro.restclient.exceptions.ExistsException;
import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.user.auth.orguser.VaultOrgUserRetriever;

import java.util.concurrent.CompletableFuture;

class OrgUserChecker implements UserChecker {
    private final VaultOrgUserRetriever vaultOrgUserRetriever;

    public OrgUserChecker(String baseUrl) {
        this.vaultOrgUserRetriever = new VaultOrgUserRetriever(baseUrl);
    }

    @Override
    public CompletableFuture<Void> checkExist(String username) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        // A found user means the name is taken, so the future fails with ExistsException. This
        // stage itself completes normally, so the exceptionally handler below is not reached for
        // it.
        vaultOrgUserRetriever.getOrgUser(username).thenAccept(user -> future.completeExceptionally(
                new ExistsException("User Exist already"))
                ).exceptionally(e -> {
                    // Lookup failures arrive wrapped, so the cause is inspected, and
                    // NotExistException means the name is free. In that case complete(null) runs
                    // first, so the following completeExceptionally has no effect; any other cause
                    // fails the future.
                    Throwable exception = e.getCause();
                    if(exception instanceof NotExistException){
                        future.complete(null);
                    }
                future.completeExceptionally(exception);
                return null;
        });
        return future;
    }
}
