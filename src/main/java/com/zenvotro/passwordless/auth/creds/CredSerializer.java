/*
 * Builds the protobuf UserCredentials message from a UserCredentials object and returns its wire
 * bytes. The master key and user id are set every time, while the user key field is written only
 * when getUserKeys() is non-null, so CredDeserializer can restore null from its absence.
 */
package com.zenvotro.passwordless.auth.creds;

import com.zenvotro.passwordless.auth.key.AESProtoParser;
import com.zenvotro.passwordless.auth.key.KeyProtoConverter;
import com.zenvotro.passwordless.auth.proto.ExchangeOuter;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;

public class CredSerializer {
    public byte[] serialize(UserCredentials userCredentials) {
        UserKeyOuter.AESKey protoSymmetricKey = AESProtoParser.toProto(userCredentials.getMasterKey());
        ExchangeOuter.UserCredentials.Builder builder = ExchangeOuter.UserCredentials.newBuilder()
                .setMasterKey(protoSymmetricKey);
        if (userCredentials.getUserKeys() != null) {
            KeyProtoConverter keyConverter = new KeyProtoConverter();
            builder.setUserKey(keyConverter.convert(userCredentials.getUserKeys()));
        }
        builder.setUserId(userCredentials.getUserId());
        return builder.build().toByteArray();
    }
}
