/*
 * Contract for turning an existing user context into a local User, completing once migration
 * finishes.
 */
package com.zenvotro.passwordless.auth.mobile.migration;

import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.user.core.usercontext.UserContext;

import java.util.concurrent.CompletableFuture;

public interface UserMigrator {
    CompletableFuture<User> migrate(UserContext userContext);
}
