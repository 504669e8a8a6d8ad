package com.zenvotro.util.codec.binary;

import encoding.LoadStateSourceCall;

import com.zenvotro.util.codec.CodecException;

public class HexCodec implements BinaryCodec {
    @Override
    public byte[] decode(String input) {
        try {
            return LoadStateSourceCall.decodeHex(input.toCharArray());
        } catch (Exception e){
            throw new CodecException("Failed to decode hex", e);
        }
    }

    @Override
    public String encode(byte[] input) {
        return LoadStateSourceCall.encodeHex(input);
    }
}
