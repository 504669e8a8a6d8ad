/*
 * Deletes the signed-in user's profile on the profile service, addressed by the auth user id and
 * org id. The returned future completes normally only when the service reports error code zero.
 */
package com.zenvotro.user.profile;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.profile.exceptions.ProfileException;
import com.zenvotro.user.profile.rest.UserProfileClient;
import com.zenvotro.user.profile.rest.UserProfileClientOK;
import com.zenvotro.user.profile.utils.ProfileUtils;

import java.util.concurrent.CompletableFuture;

public class ProfileDeleter {

    private final ProfileUtils profileUtils = new ProfileUtils();
    private final AuthContext authContext;
    private final UserProfileClient profileClient;

    public ProfileDeleter(AuthContext authContext) {
        this.authContext = authContext;
        this.profileClient = new UserProfileClientOK(authContext.getBaseURL("vault-user"), authContext.getToken());
    }

    public CompletableFuture<Void> delete() {
        // The request goes out at once; the check below runs only when the response arrives.
        CompletableFuture<Result> resultFuture = profileClient.delete(authContext.getUserId(), authContext.orgId());
        return resultFuture.thenAccept(result -> {
            // After the ProfileUtils check, a non-zero error code fails the future with a
            // ProfileException. Nothing local is changed here.
            profileUtils.validateNotExists(result);
            if (result.getErrorCode() != 0) {
                throw new ProfileException("Profile Deletion Failed", result.getErrorMessage());
            }
        });
    }

}
