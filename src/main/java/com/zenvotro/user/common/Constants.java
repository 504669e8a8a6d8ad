/*
 * Holds the organization id for which AdminManager returns no admin.
 */
package com.zenvotro.user.common;

public class Constants {
    public static final String DEFAULT_ORG_ID = "vault-default-org-98d7af34-2ab3-4e64-8c71-2c8d2652ce0d";

    private Constants() {
    }
}
