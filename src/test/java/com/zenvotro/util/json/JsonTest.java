/*
 * Round-trips a small object through Json. A Bytes field is written as a Base64 string and read
 * back as the same bytes. An Instant survives the round trip and can also be read from a plain
 * number of epoch seconds, and unknown properties are ignored. Truncated JSON raises the package's
 * JsonException.
 */
package com.zenvotro.util.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zenvotro.util.json.bytecodec.Bytes;
import com.zenvotro.util.json.jackson.JsonException;

import java.time.Instant;
import java.util.Map;

import org.junit.Test;

public class JsonTest {

    public static class Stored {
        public Bytes key;
        public Instant savedOn;
    }

    @Test
    public void bytesTravelAsBase64AndTimesAreUnderstood() {
        Stored stored = new Stored();
        stored.key = new Bytes(new byte[] {1, 2, 3});
        stored.savedOn = Instant.ofEpochSecond(1700000000);
        Json json = Json.create();

        String text = json.encode(stored);
        // Decoding into a Map shows the raw form: three bytes become four Base64 characters, with
        // no padding.
        assertEquals("AQID", json.decode(text, Map.class).get("key"));
        Stored back = json.decode(text, Stored.class);
        assertArrayEquals(new byte[] {1, 2, 3}, back.key.getBytes());
        assertEquals(stored.savedOn, back.savedOn);
        // A numeric savedOn is taken as epoch seconds, and the unknown extra field does not make
        // decoding fail.
        assertEquals(stored.savedOn, json.decode("{\"savedOn\":1700000000,\"extra\":1}", Stored.class).savedOn);
    }

    @Test
    public void brokenTextIsAJsonException() {
        assertThrows(JsonException.class, () -> Json.create().decode("{\"key\":", Stored.class));
    }
}
