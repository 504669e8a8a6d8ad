/*
 * Builds vault entry ids for user key bundles by prefixing the user id with "common_keys:", e.g.
 * "common_keys:u1".
 */
package com.zenvotro.user.keys.keystore.userkey;

class UserKeyUtil {

    public static final String RESOURCE_ID = "common_keys";

    private UserKeyUtil() {

    }

    public static String genereateUniqueId(String userId) {
        return String.format("%s:%s", UserKeyUtil.RESOURCE_ID, userId);
    }
}
