/*
 * Contract for asynchronously deleting the user described by an auth context.
 */
package com.zenvotro.user.core;

import com.zenvotro.user.auth.context.AuthContext;

import java.util.concurrent.Future;

public interface UserDeleteManager {

    Future<Void> deleteUser(AuthContext authContext);
}
