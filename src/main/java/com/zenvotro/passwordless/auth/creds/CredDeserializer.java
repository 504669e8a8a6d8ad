/*
 * Turns protobuf-encoded credential bytes back into a UserCredentials. The bytes are parsed,
 * AESProtoParser rebuilds the master key, and ProtoKeyConverter converts the user key block only
 * when the message has one. Malformed bytes become a ParseException, and the protobuf cause is not
 * kept.
 */
package com.zenvotro.passwordless.auth.creds;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.exceptions.ParseException;
import com.zenvotro.passwordless.auth.key.AESProtoParser;
import com.zenvotro.passwordless.auth.key.ProtoKeyConverter;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.proto.ExchangeOuter;

public class CredDeserializer {
    public UserCredentials deserialize(byte[] bytes) {
        ExchangeOuter.UserCredentials proto;

        try {
            proto = ExchangeOuter.UserCredentials.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            throw new ParseException("Invalid data");
        }

        UserKeys userKeys = null;
        AESKey masterKey = AESProtoParser.fromProto(proto.getMasterKey());

        // Without a user key in the message, userKeys stays null, which matches CredSerializer
        // leaving the field out when the keys are null.
        if (proto.hasUserKey()) {
            ProtoKeyConverter keyConverter = new ProtoKeyConverter();
            userKeys = keyConverter.convert(proto.getUserKey());
        }

        return new UserCredentials(proto.getUserId(), masterKey, userKeys);
    }
}
