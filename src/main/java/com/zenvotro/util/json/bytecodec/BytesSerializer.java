/*
 * Jackson serializer that writes a Bytes value as one JSON string of standard Base64 with padding;
 * for example, the bytes 0x01 0x02 0x03 become "AQID".
 */
package com.zenvotro.util.json.bytecodec;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.Base64;

public class BytesSerializer extends StdSerializer<Bytes> {

    private static final long serialVersionUID = -5510353102817291511L;

    public BytesSerializer() {
        super(Bytes.class);
    }

    @Override
    public void serialize(Bytes bytes, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // An empty array writes an empty string, which BytesDeserializer decodes back to zero
        // bytes.
        byte[] fileBytes = bytes.getBytes();
        String encodedFile = Base64.getEncoder().encodeToString(fileBytes);
        gen.writeString(encodedFile);
    }
}
