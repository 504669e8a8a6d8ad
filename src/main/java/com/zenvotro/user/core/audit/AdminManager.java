/*
 * Looks up the super admin of the current organization and pairs it with its RSA public key.
 * getAdmin asks the user service for SUPER_ADMIN members, takes the first one's email id, then
 * fetches that id's public key through PublicKeyRetriever. The default organization short-circuits
 * to a null admin. The org id, user-service client and key retriever are all built once in the
 * constructor from the auth context's token and base URL.
 */
package com.zenvotro.user.core.audit;

import strings.MessageFormats;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.common.Constants;
import com.zenvotro.user.keys.keystore.publickey.PublicKeyRetriever;
import com.zenvotro.user.rest.orguser.OrgUserClient;
import com.zenvotro.user.rest.orguser.OrgUserClientImpl;
import com.zenvotro.user.rest.orguser.UserOrgCollectionResult;
import com.zenvotro.user.rest.orguser.UserOrgDetails;
import com.zenvotro.user.rest.orguser.UserType;
import com.zenvotro.util.preconditions.CheckGroup;

import java.util.concurrent.CompletableFuture;

public class AdminManager {
    
    private final String orgId;

    private final OrgUserClient orgUserClient;

    private final PublicKeyRetriever publicKeyRetriever;

    public AdminManager(AuthContext authContext) {
        this.orgId = authContext.orgId();
        String userServiceURL = authContext.getBaseURL("vault-user");
        this.orgUserClient = new OrgUserClientImpl(userServiceURL, authContext.getToken());
        this.publicKeyRetriever = new PublicKeyRetriever(authContext);
    }

    private CompletableFuture<Admin> getAdminWithPublicKey(String adminId) {
        return publicKeyRetriever.get(adminId)
                .thenApply(publicKey -> new Admin(adminId, publicKey));
    }

    /**
     * The AdminException is thrown inside thenApply, so an empty or null user list makes
     * getAdmin's future complete exceptionally wrapped in CompletionException; when several users
     * are listed only the first is used.
     */
    private String getFirstAdminUserId(UserOrgCollectionResult result) {
        UserOrgDetails[] organizationUsers = result.getOrganizationUsers();
        if(CheckGroup.nullOrEmpty(organizationUsers))
            throw new AdminException(MessageFormats.concat("Could not fetch super admin, "
                    + "Reason : ", result.getErrorMessage()));

        UserOrgDetails userOrgDetails = organizationUsers[0];
        return userOrgDetails.getUserEmailId();
    }

    public CompletableFuture<Admin> getAdmin() {
        // Callers must accept a null Admin when the org is the default one.
        if(Constants.DEFAULT_ORG_ID.equals(orgId))
            return CompletableFuture.completedFuture(null);

        return orgUserClient.getByUserType(UserType.SUPER_ADMIN, orgId)
                .thenApply(this::getFirstAdminUserId)
                .thenCompose(this::getAdminWithPublicKey);
    }
}
