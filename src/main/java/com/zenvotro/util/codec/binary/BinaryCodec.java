/*
 * Fixes the codec types for binary data: bytes encode to text, and text decodes to bytes.
 */
package com.zenvotro.util.codec.binary;

import com.zenvotro.util.codec.Codec;

public interface BinaryCodec extends Codec<byte[], String> {
}
