/*
 * Plain holder for a username, password and region pair. It has only the implicit no-argument
 * constructor, so every value arrives through setters, and unset fields stay null or 0.
 */
package com.zenvotro.user.rest.signupsignin;

/**
 * Provide UserInput properties including region 
 */
public class UserInput {
    private String username;
    private String password;
    private String region;
    /**
     * Paired with region the same way as in StoreDigestInput and OrgUser.
     */
    private int regionDefaultValue;

    public String getPassword() {
        return password;
    }

    public String getRegion() {
        return region;
    }

    public int getRegionDefaultValue() {
        return regionDefaultValue;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionDefaultValue(int regionDefaultValue) {
        this.regionDefaultValue = regionDefaultValue;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
