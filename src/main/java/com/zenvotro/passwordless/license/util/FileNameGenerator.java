/*
 * Builds storage names by joining an id and a fixed suffix with an underscore.
 */
package com.zenvotro.passwordless.license.util;

public class FileNameGenerator {

    private String generate(String postfix, String key) {
        try {
            return postfix + "_" + key;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String userLicense(String id) {
        // For id "u42" this returns "u42_license".
        return generate(id, "license");
    }

}
