/*
 * Constants naming the local tables, matching the names used in the LocalSchema DDL; the private
 * constructor prevents instantiation.
 */
package com.zenvotro.user.local.db;

public class TableNames {

    public static final String KEYS = "user_keys";
    public static final String PROFILE = "user_profiles";
    public static final String USER_SALT = "user_salt";
    public static final String LICENSE = "user_license";
    public static final String PUBLIC_KEYS = "user_public_keys";
    public static final String TOKENS = "user_tokens";
    public static final String URLS = "urls";

    private TableNames(){

    }
}
