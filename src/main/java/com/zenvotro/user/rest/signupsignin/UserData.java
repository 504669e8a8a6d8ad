/*
 * Groups a user's id, salt, digest and nonce as returned inside a UserDataResult. The
 * four-argument constructor fills them all at once, while the empty one lets a decoder populate
 * them through setters.
 */
package com.zenvotro.user.rest.signupsignin;

/**
 *  Provide essential UserData properties
 */
public class UserData {

    private String id;
    private String salt;
    private String digest;
    /**
     * Reuses the UserNonce type that NonceGenerateResult also carries.
     */
    private UserNonce nonce;

    public UserData(String id, String salt, String digest, UserNonce nonce) {
        this.id = id;
        this.salt = salt;
        this.digest = digest;
        this.nonce = nonce;
    }

    public UserData() {  }

    public String getDigest() {
        return digest;
    }

    public String getId() {
        return id;
    }

    public UserNonce getNonce() {
        return nonce;
    }

    public String getSalt() {
        return salt;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNonce(UserNonce nonce) {
        this.nonce = nonce;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
