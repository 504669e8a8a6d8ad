package com.zenvotro.user.auth.orguser;

import java.util.concurrent.CompletableFuture;

/**
 * Retrieves information on vault org user.
 *
 */
public class VaultOrgUserRetriever {

    public VaultOrgUserRetriever(String baseURL) {
    }

    /**
     * The future is already complete, so callbacks chained onto it run right away on the calling
     * thread.
     */
    public CompletableFuture<OrgUser> getOrgUser(String apiKey) {
        // Always answers with a fixed default org user
        return CompletableFuture.completedFuture(
            new OrgUser("vault-default-org-98d7af34-2ab3-4e64-8c71-2c8d2652ce0d", OrgUserType.INDIVIDUAL)
        );
    }

}
