/*
 * Checks that RequestDeserializer reads back what RequestSerializer writes as QR text, including a
 * request with no user, and that it raises ParseException for text it cannot read as a sign-in
 * request.
 */
package com.zenvotro.passwordless.auth.mobile.exchange.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zenvotro.passwordless.auth.exceptions.ParseException;
import com.zenvotro.passwordless.auth.exchange.request.QRDeviceType;
import com.zenvotro.passwordless.auth.exchange.request.RequestSerializer;
import com.zenvotro.passwordless.auth.exchange.request.SignInRequest;
import com.zenvotro.passwordless.auth.proto.QROuter;
import com.zenvotro.passwordless.auth.util.Encoder;

import org.junit.Test;

public class RequestDeserializerTest {

    @Test
    public void qrTextOfTheSerializerReadsBackAsTheSameRequest() {
        SignInRequest request = new SignInRequest("user-1", "pass-key", "address-9", QRDeviceType.DESKTOP);

        String qrText = new RequestSerializer().serialize(request);

        // SignInRequest is compared with equals, so every field, the device type included, must
        // survive the round trip.
        assertEquals(request, new RequestDeserializer().deserialize(qrText));
    }

    @Test
    public void requestWithoutUserReadsBackWithEmptyUserId() {
        String qrText = new RequestSerializer().serialize(
                new SignInRequest(null, "pass-key", "address-9", QRDeviceType.MOBILE));

        SignInRequest read = new RequestDeserializer().deserialize(qrText);
        // A null user id comes back as the empty string, not as null.
        assertEquals("", read.getUserId());
        assertEquals(QRDeviceType.MOBILE, read.getDeviceType());
    }

    @Test
    public void unknownDeviceOrNonQrTextIsAParseException() {
        // A protobuf SignIn built by hand and encoded with Encoder.b64 is well formed apart from a
        // device name outside QRDeviceType, so the failure comes from the device field.
        String watch = Encoder.b64(QROuter.SignIn.newBuilder()
                .setPassKey("p").setAddress("a").setDevice("WATCH").build().toByteArray());

        RequestDeserializer deserializer = new RequestDeserializer();
        assertThrows(ParseException.class, () -> deserializer.deserialize(watch));
        assertThrows(ParseException.class, () -> deserializer.deserialize("bm90IGEgcXI="));
    }
}
