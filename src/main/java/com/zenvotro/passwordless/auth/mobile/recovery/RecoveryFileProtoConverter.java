/*
 * Converts between Parts and the recovery file protobufs. A recovery file holds a user id and a
 * Part serialized to bytes. Reading one therefore takes several steps: parseRecoverFile for the
 * outer message, parsePart on its part bytes, then fromProto. Parse errors in either parse step
 * are rethrown as ParseException.
 */
package com.zenvotro.passwordless.auth.mobile.recovery;

import com.google.protobuf.ByteString;
import com.zenvotro.passwordless.auth.exceptions.ParseException;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;
import com.zenvotro.passwordless.auth.proto.RecoveryfileOuter;

public class RecoveryFileProtoConverter {


    /**
     * Nests the Part as opaque bytes rather than as a message field. userId is stored exactly as
     * passed.
     */
    public RecoveryfileOuter.RecoveryFile convertToProto(Parts parts, byte[] userId){
        RecoveryfileOuter.Part part = getPart(parts);
        return RecoveryfileOuter.RecoveryFile.newBuilder()
                .setUserId(ByteString.copyFrom(userId))
                .setPart(ByteString.copyFrom(part.toByteArray())).build();
    }

    /**
     * Inverse of getPart: the recovery data and random key bytes map back to the matching Parts
     * fields.
     */
    public Parts fromProto(RecoveryfileOuter.Part part) {
        Parts parts = new Parts();
        parts.setPartRecoveryData(part.getRecoveryData().toByteArray());
        parts.setPartRandomKey(part.getRandomKeys().toByteArray());
        return parts;
    }

    public RecoveryfileOuter.Part getPart(Parts parts) {
        return RecoveryfileOuter.Part.newBuilder()
                .setRecoveryData(ByteString.copyFrom(parts.getPartRecoveryData()))
                .setRandomKeys(ByteString.copyFrom(parts.getPartRandomKey())).build();
    }

    public RecoveryfileOuter.Part parsePart(byte[] content) {
        try {
            return RecoveryfileOuter.Part.parseFrom(content);
        } catch (Exception e) {
            throw new ParseException(
                    "could not parse part from recovery file, reason: ".concat(e.getMessage()));
        }

    }

    public RecoveryfileOuter.RecoveryFile parseRecoverFile(byte[] content) {
        try {
            return RecoveryfileOuter.RecoveryFile.parseFrom(content);
        } catch (Exception e) {
            throw new ParseException(
                    "could not parse recovery file, reason: ".concat(e.getMessage()));
        }

    }
}
