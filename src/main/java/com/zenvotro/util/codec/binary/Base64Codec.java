/*
 * Binary codec using the standard Base64 alphabet with padding; decode throws
 * IllegalArgumentException on malformed input rather than CodecException.
 */
package com.zenvotro.util.codec.binary;

import java.util.Base64;

public class Base64Codec implements BinaryCodec{

    @Override
    public byte[] decode(String input) {
        return Base64.getDecoder().decode(input);
    }

    @Override
    public String encode(byte[] input) {
        return Base64.getEncoder().encodeToString(input);
    }
}
