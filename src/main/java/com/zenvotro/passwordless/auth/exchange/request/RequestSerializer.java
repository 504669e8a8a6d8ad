/*
 * Turns a SignInRequest into a QROuter.SignIn protobuf message, serializes it to bytes, and passes
 * those bytes to Encoder.b64 to get a string.
 */
package com.zenvotro.passwordless.auth.exchange.request;

import com.zenvotro.passwordless.auth.proto.QROuter;
import com.zenvotro.passwordless.auth.util.Encoder;

/**
 * Serializes a {@link SignInRequest} object into its corresponding byte array format.
 * The serialized data is then encoded using Base64 encoding.
 *
 * This class is responsible for constructing a {@link QROuter.SignIn} protobuf object
 * from a {@link SignInRequest}, and converting it into byte array. The resulting byte array
 * is then Base64-encoded into string.
 */
public class RequestSerializer {
    public String serialize(SignInRequest request) {
        // passKey, address and deviceType must be non-null, because generated protobuf setters
        // reject null and deviceType.name() would throw; the device is written as its constant
        // name, for example "MOBILE".
        var signIn = QROuter.SignIn.newBuilder()
                .setPassKey(request.getPassKey())
                .setAddress(request.getAddress())
                .setDevice(request.getDeviceType().name());

        // userId is optional, so it is set only when present; otherwise the field stays at its
        // protobuf default.
        if (request.getUserId() != null) {
            signIn.setUserId(request.getUserId());
        }

        var bytes = signIn.build().toByteArray();
        return Encoder.b64(bytes);
    }
}
