/*
 * Immutable holder of the key's exponent and modulus. Jackson builds it through the annotated
 * constructor, mapping publicKeyE and publicKeyN by name, and both values stay unparsed strings.
 */
package com.zenvotro.user.keys.keystore.publickey;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The public half of the user's RSA key as it is stored: exponent and modulus, JSON-encoded.
 */
public class PublicKey {

    private final String publicKeyE;
    private final String publicKeyN;

    /**
     * Because Jackson calls this constructor, the class needs no setters or no-arg constructor,
     * and by default a property missing from the JSON arrives here as null.
     */
    @JsonCreator
    public PublicKey(@JsonProperty("publicKeyE") String e, @JsonProperty("publicKeyN") String modulus) {
        this.publicKeyE = e;
        this.publicKeyN = modulus;
    }

    public String getPublicKeyE() {
        return publicKeyE;
    }

    public String getPublicKeyN() {
        return publicKeyN;
    }
}
