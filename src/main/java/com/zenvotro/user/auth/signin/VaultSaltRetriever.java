/*
 * Looks up a user's salt for an org through the signup/signin client and returns it as bytes, or
 * fails the future with a typed exception.
 */
package com.zenvotro.user.auth.signin;

import com.zenvotro.restclient.exceptions.APICallException;
import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.user.rest.signupsignin.OrgUserInput;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClient;
import com.zenvotro.util.codec.binary.HexCodec;

import java.util.concurrent.CompletableFuture;

public class VaultSaltRetriever {

    private final UserSignupSignInClient client;

    private final HexCodec hexCodec = new HexCodec();

    public VaultSaltRetriever(UserSignupSignInClient client) {
        this.client = client;
    }

    public CompletableFuture<byte[]> getSalt(String orgId, String username) {

        OrgUserInput orgUserInput = new OrgUserInput();
        orgUserInput.setOrgId(orgId);
        orgUserInput.setUserId(username);

        // Error code 0 decodes the salt string from the reply's user data with hexCodec. 404
        // throws NotExistException, and any other code throws APICallException, failing the
        // returned future.
        return client.getSalt(orgUserInput).thenApply(result -> {
            if (result.getErrorCode() == 0)
                return hexCodec.decode(result.getUserData().getSalt());

            if (result.getErrorCode() == 404)
                throw new NotExistException("Salt not found", result.getErrorMessage());

            throw new APICallException("Unknown error", result.getErrorMessage());
        });

    }

}
