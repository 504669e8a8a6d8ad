/*
 * Immutable pair of an admin id and RSA public key; AdminManager fills the id with the super
 * admin's email id.
 */
package com.zenvotro.user.core.audit;

import com.zenvotro.crypto.stdlib.RSAKey;

public class Admin {

    private final String id;
    private final RSAKey publicKey;

    public Admin(String id, RSAKey publicKey) {
        this.id = id;
        this.publicKey = publicKey;
    }

    public String getId() {
        return id;
    }

    public RSAKey getPublicKey() {
        return publicKey;
    }
}
