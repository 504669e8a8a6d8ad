/*
 * Maps UserData to and from SerializableLocalUser and stores it through an ObjectFile over a
 * BlockFile. Writing copies the plain fields one by one and turns the user keys into protobuf
 * bytes and then base64 text; reading reverses each step. When a field is added, both parse
 * overloads must be changed together, or the field is lost on a round trip.
 */
package com.zenvotro.passwordless.auth.localuser;

import blockfile.DataFile;
import blockfile.ObjectFile;
import blockfile.BlockFile;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zenvotro.passwordless.auth.exceptions.ParseException;
import com.zenvotro.passwordless.auth.key.KeyProtoConverter;
import com.zenvotro.passwordless.auth.key.ProtoKeyConverter;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.util.Decoder;
import com.zenvotro.passwordless.auth.util.Encoder;

public class UserDataFile implements DataFile<UserData> {
    private final ObjectFile<SerializableLocalUser> dataFile;

    private SerializableLocalUser parse(UserData user) {
        SerializableLocalUser serializableUser = new SerializableLocalUser();
        serializableUser.setUserId(user.getUserId());
        serializableUser.setEmail(user.getEmail());
        serializableUser.setPhoneNumber(user.getPhoneNumber());
        serializableUser.setApiKey(user.getApiKey());
        // User keys are stored as base64-encoded protobuf bytes
        serializableUser.setUserKeys(Encoder.b64(new KeyProtoConverter().convert(user.getUserKeys()).toByteArray()));
        serializableUser.setLicense(user.getLicense());
        return serializableUser;
    }

    @Override
    public UserData get() {
        SerializableLocalUser serializableUser = dataFile.get();
        return parse(serializableUser);
    }

    @Override
    public void write(UserData user) {
        SerializableLocalUser serializableUser = parse(user);
        dataFile.write(serializableUser);
    }

    /**
     * Key decoding runs last, after the plain fields are copied. A malformed protobuf is reported
     * as ParseException with a fixed message.
     */
    private UserData parse(SerializableLocalUser serializableUser) {
        UserData user = new UserData();
        user.setUserId(serializableUser.getUserId());
        user.setEmail(serializableUser.getEmail());
        user.setPhoneNumber(serializableUser.getPhoneNumber());
        user.setApiKey(serializableUser.getApiKey());
        user.setLicense(serializableUser.getLicense());

        var bytes = Decoder.b64(serializableUser.getUserKeys());
        UserKeyOuter.UserKey userKeys;
        try {
            userKeys = UserKeyOuter.UserKey.parseFrom(bytes);

        } catch (InvalidProtocolBufferException e) {
            throw new ParseException("Failed to parse user keys");
        }
        user.setUserKeys(new ProtoKeyConverter().convert(userKeys));

        return user;
    }

    /**
     * Records are read and written as SerializableLocalUser, so that class's fields fix the stored
     * layout.
     */
    public UserDataFile(BlockFile file) {
        this.dataFile = new ObjectFile<>(file, SerializableLocalUser.class);
    }
}
