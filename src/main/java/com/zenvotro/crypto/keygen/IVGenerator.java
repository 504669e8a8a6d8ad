/*
 * Contract for supplying an initialization vector as raw bytes.
 */
package com.zenvotro.crypto.keygen;

public interface IVGenerator {
    byte[] generate();
}
