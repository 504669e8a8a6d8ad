/*
 * Helpers for building request bodies and for turning error codes in a Result into typed
 * exceptions.
 */
package com.zenvotro.user.profile.utils;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.restclient.exceptions.ExistsException;
import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.user.profile.pojos.UserProfileImpl;
import com.zenvotro.user.profile.rest.UserProfileInput;

public class ProfileUtils {
    public UserProfileInput getProfileInput(UserProfileImpl userProfile, String orgId) {
        UserProfileInput input = new UserProfileInput();
        input.setOrgId(orgId);
        input.setUserProfile(userProfile);
        return input;
    }

    /**
     * Only error code 409 throws ExistsException; any other code, success included, returns
     * quietly.
     */
    public void validateExists(Result result) {
        if (result.getErrorCode() == 409) {
            throw new ExistsException("Profile already Exists", result.getErrorMessage());
        }
    }

    /**
     * Only error code 404 throws NotExistException; every other code passes through.
     */
    public void validateNotExists(Result result) {
        if (result.getErrorCode() == 404) {
            throw new NotExistException("Profile Doesn't exist", result.getErrorMessage());
        }
    }
}
