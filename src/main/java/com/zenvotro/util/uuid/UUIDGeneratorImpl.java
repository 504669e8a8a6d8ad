/*
 * Generates random version-4 UUIDs in the canonical 36-character lowercase hyphenated form.
 */
package com.zenvotro.util.uuid;

import java.util.UUID;

public class UUIDGeneratorImpl implements UUIDGenerator {
    @Override
    public String generate() {
        return UUID.randomUUID().toString();
    }
}
