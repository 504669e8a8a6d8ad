/*
 * Builds vault entry ids for public keys by prefixing the user id with "public_key:", e.g.
 * "public_key:u1".
 */
package com.zenvotro.user.keys.keystore.publickey;

class PublicKeyUtil {
    public static final String RESOURCE_ID = "public_key";


    private PublicKeyUtil() {

    }


    public static String genereateUniqueId(String userId) {
        return String.format("%s:%s", PublicKeyUtil.RESOURCE_ID, userId);
    }
}
