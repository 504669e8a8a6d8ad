/*
 * Asynchronous lookup of an organization's users, filtered by user type.
 */
package com.zenvotro.user.rest.orguser;

import java.util.concurrent.CompletableFuture;

public interface OrgUserClient {
    CompletableFuture<UserOrgCollectionResult> getByUserType(UserType userType, String organizationId);
}
