/*
 * Sends a new password digest for a user to the signup/signin client and turns the reply into
 * success or a typed exception. updateDigest packs the org id, username, digest and region into a
 * StoreDigestInput and calls the client with the caller's token. It then maps the reply through
 * DigestResultMapper, which calls checkResult.
 */
package com.zenvotro.user.auth.resetpassword;

import com.zenvotro.restclient.exceptions.APICallException;
import com.zenvotro.restclient.exceptions.ExistsException;
import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.user.rest.signupsignin.StoreDigestInput;
import com.zenvotro.user.rest.signupsignin.UserSignupIOResult;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClient;

import java.util.concurrent.CompletableFuture;

class DigestUpdater {

    private final UserSignupSignInClient client;

    public DigestUpdater(UserSignupSignInClient client) {
        this.client = client;
    }

    /**
     * Error code 0 means success and yields null. 404 and 409 throw distinct exceptions, and any
     * other code, e.g. 500, throws APICallException. Thrown inside thenApply, these complete the
     * future exceptionally.
     */
    public static Void checkResult(UserSignupIOResult resultData) {

        if (resultData.getErrorCode() == 0)
            return null;

        if (resultData.getErrorCode() == 404)
            throw new NotExistException("User does not exits", resultData.getErrorMessage());

        if (resultData.getErrorCode() == 409)
            throw new ExistsException("Digest already exits", resultData.getErrorMessage());

        throw new APICallException("Unkown error", resultData.getErrorMessage());
    }

    public CompletableFuture<Void>
    updateDigest(String orgId, String username, String digest, String region, String token) {

        StoreDigestInput storeDigestInput = new StoreDigestInput();
        storeDigestInput.setDigest(digest);
        // The username is sent in the email id field.
        storeDigestInput.setEmailId(username);
        storeDigestInput.setOrgId(orgId);
        storeDigestInput.setRegion(region);

        return client.updateDigest(storeDigestInput, token).thenApply(new DigestResultMapper());
    }
}
