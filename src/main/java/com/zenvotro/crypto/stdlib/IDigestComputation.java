/*
 * Contract for one-shot digests of either text or raw bytes.
 */
package com.zenvotro.crypto.stdlib;

public interface IDigestComputation {
    byte[] computeDigest(String input) throws ZenvotroCryptoException;

    byte[] computeDigest(byte[] inputBytes) throws ZenvotroCryptoException;

}
