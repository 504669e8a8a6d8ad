/*
 * Static factory for the binary codecs. Each call returns a new Base64 or hex instance, and the
 * private constructor blocks instantiation.
 */
package com.zenvotro.util.codec;

import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.codec.binary.BinaryCodec;
import com.zenvotro.util.codec.binary.HexCodec;

public class Codecs {
    private Codecs(){}

    public static BinaryCodec base64() {
        return new Base64Codec();
    }

    public static BinaryCodec hex(){
        return new HexCodec();
    }
}
