/*
 * Source of unique string ids; create always returns a new UUIDGeneratorImpl.
 */
package com.zenvotro.util.uuid;

public interface UUIDGenerator {

    static UUIDGenerator create(){
        return new UUIDGeneratorImpl();
    }

    String generate();
}
