/*
 * Holds an encoded signature and its encoded digest as strings; it can be built whole, or built
 * empty and filled through Lombok setters.
 */
package com.zenvotro.passwordless.auth.signin.api;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Signature {

    private String encodedSignature;
    private String encodedDigest;

    public Signature(String encodedSignature,
                     String encodedDigest) {
        this.encodedSignature = encodedSignature;
        this.encodedDigest = encodedDigest;
    }
}
