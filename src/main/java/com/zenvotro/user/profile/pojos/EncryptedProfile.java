/*
 * Mutable bean with the default constructor and setters, so a JSON mapper can fill it or write it
 * out by property name; both fields stay null until set.
 */
package com.zenvotro.user.profile.pojos;

/**
 * A profile's encrypted JSON and the Base64 iv, stored as the profile bytes: {"encryptedContent", "iv"}.
 */
public class EncryptedProfile {

    private String encryptedContent;
    private String iv;

    public String getEncryptedContent() {
        return encryptedContent;
    }

    public String getIv() {
        return iv;
    }

    public void setEncryptedContent(String encryptedContent) {
        this.encryptedContent = encryptedContent;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }
}
