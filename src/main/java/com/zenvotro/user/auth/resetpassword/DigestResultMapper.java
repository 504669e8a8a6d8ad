/*
 * Wraps DigestUpdater.checkResult as a Function, so thenApply can map a UserSignupIOResult future
 * to null or to an exception.
 */
package com.zenvotro.user.auth.resetpassword;

import com.zenvotro.user.rest.signupsignin.UserSignupIOResult;

import java.util.function.Function;

public final class DigestResultMapper implements Function<UserSignupIOResult, Void> {
    @Override
    public Void apply(UserSignupIOResult userSignupIOResult) {
        return DigestUpdater.checkResult(userSignupIOResult);
    }
}
