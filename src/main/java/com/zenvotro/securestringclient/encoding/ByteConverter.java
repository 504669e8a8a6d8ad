/*
 * Converts between an int and its 4-byte form through ByteBuffer.
 */
package com.zenvotro.securestringclient.encoding;

import java.nio.ByteBuffer;

/**
 * Ints as 4 bytes, big-endian: 5 is 00 00 00 05.
 */
public final class ByteConverter {

    private ByteConverter() {
    }

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static int toInt(byte[] bytes) {
        // Reads the first four bytes; extra bytes are ignored, and fewer throw
        // BufferUnderflowException.
        return ByteBuffer.wrap(bytes).getInt();
    }
}
