/*
 * Result subtype decoded from both storeDigest and updateDigest replies, carrying the api key,
 * digest, organization id, roles, salt and token the service returns. It has no annotations, so
 * JSON keys follow the accessor names.
 */
package com.zenvotro.user.rest.signupsignin;

import com.zenvotro.restclient.common.Result;

/**
 * This class has properties required for performing SignUp and SignIn process
 */
public class UserSignupIOResult extends Result {

    private String apikey;
    private String digest;
    private String orgId;
    private String[] roles;
    private String salt;
    private String token;

    public String getApikey() {
        return apikey;
    }

    public String getDigest() {
        return digest;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Returns the stored array itself, so a caller that edits it also changes this result's roles.
     */
    public String[] getRoles() {
        return roles;
    }

    public String getSalt() {
        return salt;
    }

    public String getToken() {
        return token;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRoles(String[]  roles) {
        this.roles = roles;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
