/*
 * Data holder for the public half of an RSA key, the modulus and public exponent, as strings;
 * PublicKeyExtractor fills it from an RSAKey without converting the values.
 */
package com.zenvotro.passwordless.auth.key;

import lombok.Data;

/**
 * Represents an RSA public key.
 *
 * This class stores the public RSA key parameters, namely the modulus
 * and the public exponent.
 *
 * Fields:
 * <ul>
 *   <li>{@link #modulus}: The RSA modulus (n).</li>
 *   <li>{@link #e}: The RSA public exponent (e).</li>
 * </ul>
 *
 * This class uses Lombok's {@code @Data} annotation to generate
 * boilerplate code such as getters, setters, and other utility
 * methods like {@code equals()}, {@code hashCode()}, and {@code toString()}.
 */
@Data
public class PublicKey {
    private String modulus;
    private String e;
}
