/*
 * Requests a fresh salt for an org and user through the signup/sign-in client. The salt arrives in
 * the reply as hex text and is returned as decoded bytes.
 */
package com.zenvotro.user.auth.signup;

import com.zenvotro.restclient.exceptions.APICallException;
import com.zenvotro.restclient.exceptions.ExistsException;
import com.zenvotro.user.rest.signupsignin.OrgUserInput;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClient;
import com.zenvotro.util.codec.binary.HexCodec;

import java.util.concurrent.CompletableFuture;

class VaultSaltCreator {
    private final UserSignupSignInClient client;

    /**
     * One codec per instance, used for every decode.
     */
    private final HexCodec hexCodec = new HexCodec();

    public VaultSaltCreator(UserSignupSignInClient client) {
        this.client = client;
    }

    public CompletableFuture<byte[]> getNewSalt(String orgId, String userId){
        OrgUserInput input = new OrgUserInput();
        input.setOrgId(orgId);
        input.setUserId(userId);
        CompletableFuture<byte[]> saltFut =
               client.getNewSalt(input).thenApply(userDataResult -> {
                    // Error code 0 carries the salt as hex text, which is decoded here. Code 409
                    // means a salt already exists for this user and becomes ExistsException; any
                    // other code becomes an API call exception with the server message.
                    if(userDataResult.getErrorCode() == 0){
                        return this.hexCodec.decode(userDataResult.getUserData().getSalt());
                    }
                    else if(userDataResult.getErrorCode() == 409){
                        throw new ExistsException("Salt already exists", userDataResult.getErrorMessage());
                    }
                    throw new APICallException("Unknown Error",
                            userDataResult.getErrorMessage());
                });
        return saltFut;
    }
}
