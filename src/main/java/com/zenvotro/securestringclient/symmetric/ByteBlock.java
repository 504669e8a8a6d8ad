/*
 * Result of SymmetricCrypto.readChunk: one frame's payload and its length, which callers add to 4
 * to step to the next frame.
 */
package com.zenvotro.securestringclient.symmetric;

public class ByteBlock {
    public byte[] data;
    public int length;
}
