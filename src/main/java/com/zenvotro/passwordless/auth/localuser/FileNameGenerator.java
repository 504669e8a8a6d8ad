/*
 * Builds block-store file names by joining a user id and a type suffix with an underscore. For
 * user "42" the names are "42_u", "42_p" and "42_pp".
 */
package com.zenvotro.passwordless.auth.localuser;

public class FileNameGenerator {
    private String generate(String userId, String type) {
        try {
            return userId + "_" + type;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String profile(String userId) {
        return generate(userId, "p");
    }

    public String profilePicture(String userId) {
        return generate(userId, "pp");
    }

    public String user(String userId) {
        return generate(userId, "u");
    }


}
