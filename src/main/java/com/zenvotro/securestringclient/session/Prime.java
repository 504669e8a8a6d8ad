/*
 * Wraps the byte form of the prime by which CipherEngine.scramble reduces each block.
 */
package com.zenvotro.securestringclient.session;

public class Prime {
    byte[] value;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
