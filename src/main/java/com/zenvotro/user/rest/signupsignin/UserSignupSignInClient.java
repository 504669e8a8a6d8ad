package com.zenvotro.user.rest.signupsignin;

import java.util.concurrent.CompletableFuture;

/**
 * This interface defines the architecture of a UserSignupSignInClient
 * including all the methods it contains
 */
public interface UserSignupSignInClient {

    /**
     * Checks whether the user exists or not
     * @param input OrgUserInput object
     * @return object of CheckUserResult class
     */
    CompletableFuture<CheckUserResult> checkIfUserExist(OrgUserInput input);

    /**
     * Generate Nonce using the provided user details
     * @param input OrgUserInput object
     * @return the object of class NonceGenerateResult
     */
    CompletableFuture<NonceGenerateResult> generateNonce(OrgUserInput input);


    /**
     * Get a new salt for the user
     * @param input OrgUserInput object containing user details
     * @return new salt
     */
    CompletableFuture<UserDataResult> getNewSalt(OrgUserInput input);


    /**
     * Get the corresponding region of the user
     * @param userId String userId
     * @return the region of type OrgUserResult class representing the user
     */
    CompletableFuture<OrgUserResult> getRegion(String userId);

    /**
     * Get the salt of the user
     * 
     * @param input OrgUserInput object containing user details
     * @return salt
     */
    CompletableFuture<UserDataResult> getSalt(OrgUserInput input);

    /**
     * Store the digest 
     * @param input object of StoreDigestInput class
     * @param machineId String id of the machine
     * @return object of class UserSignupIOResult
     */
    CompletableFuture<UserSignupIOResult> storeDigest(StoreDigestInput input,
                                                      String machineId);

    /**
     * Update the digest
     * @param input object of StoreDigestInput class
     * @param token String bearer token associated with the user
     * @return object of class UserSignupIOResult
     */
    CompletableFuture<UserSignupIOResult> updateDigest(StoreDigestInput input,
                                                       String token);

    /**
     * Verify the generated digest
     * 
     * @param input object of VerifyDigestInput class
     * @param machineId String id of the machine
     * @return object of VerifyDigestResult class
     */
    CompletableFuture<VerifyDigestResult> verifyDigest(VerifyDigestInput input,
                                                       String machineId);
}
