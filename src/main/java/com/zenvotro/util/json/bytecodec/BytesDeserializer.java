/*
 * Jackson deserializer that reads a JSON string holding Base64 text and wraps the decoded bytes in
 * Bytes. It mirrors BytesSerializer, so a value written by one reads back through the other.
 */
package com.zenvotro.util.json.bytecodec;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.Base64;

public class BytesDeserializer extends StdDeserializer<Bytes> {

    private static final long serialVersionUID = 1514703510863497028L;

    public BytesDeserializer() {
        super(Bytes.class);
    }

    @Override
    public Bytes deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        ObjectCodec codec = p.getCodec();
        JsonNode node = codec.readTree(p);
        String fileEncoded = node.asText();
        // Invalid Base64 text makes the decoder throw IllegalArgumentException, which is not an
        // IOException.
        byte[] decode = Base64.getDecoder().decode(fileEncoded);
        return new Bytes(decode);
    }
}
