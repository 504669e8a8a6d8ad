/*
 * Plain bean pairing a public key string with its unique id and owning user id;
 * PublicKeyClientOK.insert sends it as the request body.
 */
package com.zenvotro.user.rest.keys;

public class PublicKey {
    private String uniqueId;
    private String key;
    private String userId;

    /**
     * Leaves every field null, so the bean can be filled through its setters.
     */
    public PublicKey() {
    }

    public PublicKey(
            String uniqueId,
            String key,
            String userId) {

        this.uniqueId = uniqueId;
        this.key = key;
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
