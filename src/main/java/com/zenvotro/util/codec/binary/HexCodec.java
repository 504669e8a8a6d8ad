/*
 * Hex codec built on Apache Commons Codec. Encoding yields lowercase hex with two characters per
 * byte, so three bytes become six characters.
 */
package com.zenvotro.util.codec.binary;

import com.zenvotro.util.codec.CodecException;

import org.apache.commons.codec.binary.Hex;

public class HexCodec implements BinaryCodec {
    @Override
    public byte[] decode(String input) {
        try {
            return Hex.decodeHex(input.toCharArray());
        } catch (Exception e){
            throw new CodecException("Failed to decode hex", e);
        }
    }

    @Override
    public String encode(byte[] input) {
        return Hex.encodeHexString(input);
    }
}
