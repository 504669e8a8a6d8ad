/*
 * Round-trips a small object holding a string and a list of integers through JsonMapper's toJson
 * and fromJson, and checks that reading null gives null rather than an exception or an empty
 * object.
 */
package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Keys kept in the preferences go through JsonMapper; a key never stored reads back as null. */
public class JsonMapperTest {

    static final class StoredKey {
        String alias;
        List<Integer> bytes;
    }

    @Test
    public void aStoredValueReadsBackAndAMissingOneIsNull() {
        JsonMapper mapper = new JsonMapper();
        StoredKey key = new StoredKey();
        key.alias = "profile";
        key.bytes = Arrays.asList(1, 2, 3);

        StoredKey read = mapper.fromJson(mapper.toJson(key), StoredKey.class);
        assertEquals("profile", read.alias);
        assertEquals(Arrays.asList(1, 2, 3), read.bytes);

        assertNull(mapper.fromJson(null, StoredKey.class));
    }
}
