/*
 * Sets a boolean flag for a user in an organization through the org-user flag client, and fails
 * the returned future when the server reports an error. The client is built either from an
 * explicit base URL and token, or from the vault-user base URL and token of an auth context.
 */
package com.zenvotro.user.core.vaultauth;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.restclient.exceptions.APICallException;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.rest.orguser.FlagUpdateInput;
import com.zenvotro.user.rest.orguser.OrgUserFlagUpdateClient;

import java.util.concurrent.CompletableFuture;

public class FlagUpdater {
    private final OrgUserFlagUpdateClient orgUserFlagUpdateClient;

    public FlagUpdater(String baseURL, String token) {
        orgUserFlagUpdateClient = new OrgUserFlagUpdateClient(baseURL, token);
    }

    public FlagUpdater(AuthContext authContext) {
        orgUserFlagUpdateClient = new OrgUserFlagUpdateClient(
            authContext.getBaseURL("vault-user"),
            authContext.getToken());
    }

    public static void checkUpdateResult(Result result) {
        // Any non-zero error code becomes an APICallException carrying the server's message.
        // Because it is thrown inside thenAccept, it completes update's future exceptionally.
        if (result.getErrorCode()!= 0) {
            throw new APICallException("Could not update flag",result.getErrorMessage());
        }
    }

    public CompletableFuture<Void> update(String userEmailId, String orgId, boolean flag) {
        FlagUpdateInput flagUpdateInput = new FlagUpdateInput();
        flagUpdateInput.setUserEmailId(userEmailId);
        flagUpdateInput.setOrganizationId(orgId);
        flagUpdateInput.setFlag(flag);

        return orgUserFlagUpdateClient.update(flagUpdateInput).thenAccept(FlagUpdater::checkUpdateResult);
    }
}
