/*
 * Key record for RSA that stores the modulus, exponents and CRT values as strings and stamps its
 * type and creation time on construction.
 */
package com.zenvotro.crypto.stdlib;

public class RSAKey extends Key {
	private static final long serialVersionUID = 1L;
    public String Modulus;
    public String P, Q, InverseQ, DP, DQ;
    public String E, D;

    public RSAKey() {
        this.KeyType = "RSAKey";
        // Integer division truncates, so 5999 milliseconds becomes 5 seconds.
        this.GeneratedOn = System.currentTimeMillis() / 1000;// get seconds from epoch.
    }
}
