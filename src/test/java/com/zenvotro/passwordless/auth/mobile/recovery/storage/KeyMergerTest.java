/*
 * Checks that KeyMerger parses two serialized recovery files and joins their halves in argument
 * order. The file helper builds each input through RecoveryFileProtoConverter with the same fixed
 * encrypted id, so only the data and key halves differ between the two files.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.zenvotro.passwordless.auth.exceptions.ParseException;
import com.zenvotro.passwordless.auth.mobile.recovery.RecoveryFileProtoConverter;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;

import org.junit.Test;

public class KeyMergerTest {

    private static byte[] file(String data, String keys) {
        return new RecoveryFileProtoConverter()
                .convertToProto(new Parts(data.getBytes(), keys.getBytes()), "encrypted-id".getBytes())
                .toByteArray();
    }

    @Test
    public void halvesOfTwoRecoveryFilesAreJoinedFirstThenSecond() {
        // The first argument's halves come first, giving "AAAA"+"BBBB" for the data and "cc"+"dd"
        // for the random keys.
        Parts merged = new KeyMerger(file("AAAA", "cc"), file("BBBB", "dd")).getAbsolutePart();

        assertArrayEquals("AAAABBBB".getBytes(), merged.getPartRecoveryData());
        assertArrayEquals("ccdd".getBytes(), merged.getPartRandomKey());
    }

    @Test
    public void fileThatIsNoRecoveryFileIsAParseException() {
        KeyMerger merger = new KeyMerger("not a recovery file".getBytes(), file("BBBB", "dd"));

        // Constructing the merger from bytes that are not a recovery file does not throw; the
        // ParseException comes from getAbsolutePart.
        assertThrows(ParseException.class, merger::getAbsolutePart);
    }
}
