/*
 * Converts AES keys between the protobuf UserKeyOuter.AESKey message and the AESKey type, mapping
 * key bytes and IV bytes field for field. KeyProtoConverter uses toProto when writing user keys
 * and ProtoKeyConverter uses fromProto when reading them, so the two methods must stay mirror
 * images of each other.
 */
package com.zenvotro.passwordless.auth.key;

import com.google.protobuf.ByteString;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;

/**
 * {@code AESProtoParser} is a utility class that facilitates conversion between
 * Protobuf-defined AES key objects (i.e., {@link UserKeyOuter.AESKey}) and
 * {@link AESKey}.
 * <p>
 * This class provides only static methods and is not meant to be instantiated.
 * </p>
 * <p><b>Usage:</b></p>
 * <pre>{@code
 * UserKeyOuter.AESKey protoKey = ...;
 * AESKey nativeKey = AESProtoParser.fromProto(protoKey);
 *
 * AESKey nativeKey = ...;
 * UserKeyOuter.AESKey protoKey = AESProtoParser.toProto(nativeKey);
 * }</pre>
 */
public class AESProtoParser {

    /**
     * Private constructor to prevent instantiation.
     */
    private AESProtoParser() {
    }

    /**
     * Converts a Protobuf {@link UserKeyOuter.AESKey} instance to a native {@link AESKey} object.
     *
     * @param key the Protobuf-encoded AES key
     * @return the corresponding native {@link AESKey}
     */
    public static AESKey fromProto(UserKeyOuter.AESKey key) {
        // ByteString.toByteArray returns fresh arrays, so the AESKey shares no memory with the
        // message; unset fields come back as empty arrays.
        return new AESKey(key.getKey().toByteArray(), key.getIv().toByteArray());
    }

    /**
     * Converts a native {@link AESKey} object to its corresponding Protobuf {@link UserKeyOuter.AESKey} instance.
     *
     * @param key the native {@link AESKey}
     * @return the Protobuf-encoded AES key
     */
    public static UserKeyOuter.AESKey toProto(AESKey key) {
        // copyFrom copies both arrays, so later changes to the AESKey's arrays do not alter the
        // built message; the offset-and-length form used for the IV covers the whole array.
        return UserKeyOuter.AESKey.newBuilder()
                .setKey(ByteString.copyFrom(key.getKey()))
                .setIv(ByteString.copyFrom(key.getIv(), 0, key.getIv().length))
                .build();
    }
}
