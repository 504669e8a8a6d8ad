/*
 * Wraps a byte array so the annotated serializer and deserializer decide its JSON form; the array
 * is stored as given, not copied, so later changes to it show through getBytes.
 */
package com.zenvotro.util.json.bytecodec;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * A byte array that is written to JSON as Base64 text.
 */
@JsonSerialize(using = BytesSerializer.class)
@JsonDeserialize(using = BytesDeserializer.class)
public class Bytes {

    private final byte[] bytes;

    public Bytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
