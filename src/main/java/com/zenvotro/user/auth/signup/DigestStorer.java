/*
 * Stores a signup password digest through the signup/sign-in client and turns the asynchronous
 * reply into the user's API key. storeDigest packs the org, email, digest, region, app type and
 * device type into one request. It sends that request with the device fingerprint and maps the
 * reply through extractApiKey, so a failure code surfaces as an exceptionally completed future
 * rather than a returned value.
 */
package com.zenvotro.user.auth.signup;

import com.zenvotro.restclient.exceptions.APICallException;
import com.zenvotro.restclient.exceptions.ExistsException;
import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.user.auth.context.AppType;
import com.zenvotro.user.auth.context.DeviceType;
import com.zenvotro.user.rest.signupsignin.StoreDigestInput;
import com.zenvotro.user.rest.signupsignin.UserSignupIOResult;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClient;

import java.util.concurrent.CompletableFuture;

class DigestStorer {
    private final UserSignupSignInClient client;

    public DigestStorer(UserSignupSignInClient client) {
        this.client = client;
    }


    /**
     * Maps the reply's error code: 0 yields the API key, 404 becomes a not-exist exception and 409
     * an already-exists exception. Every other code becomes a generic API call exception carrying
     * the server message.
     */
    public static String extractApiKey(UserSignupIOResult signupIOResult){
        if(signupIOResult.getErrorCode() == 0){
            return signupIOResult.getApikey();
        }
        else if(signupIOResult.getErrorCode() == 404){
            throw new NotExistException("User does not exits", signupIOResult.getErrorMessage());
        }
        else if(signupIOResult.getErrorCode() == 409){
            throw new ExistsException("Digest already exits", signupIOResult.getErrorMessage());
        }
        throw new APICallException("Unkown error", signupIOResult.getErrorMessage());
    }

    public CompletableFuture<String> storeDigest(String orgId, String emailId, String digest,
                                    String region, String fingerprint, AppType appType, DeviceType deviceType){
        StoreDigestInput input = new StoreDigestInput();
        input.setDigest(digest);
        input.setEmailId(emailId);
        input.setOrgId(orgId);
        input.setRegion(region);
        input.setAppType(appType);
        input.setDeviceType(deviceType);
        // The fingerprint is passed beside the input rather than inside it. An exception thrown by
        // extractApiKey completes the returned future exceptionally, wrapped in a
        // CompletionException.
        return client.storeDigest(input,fingerprint).thenApply(DigestStorer::extractApiKey);
    }
}
