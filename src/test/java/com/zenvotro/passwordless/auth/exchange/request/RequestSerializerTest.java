package com.zenvotro.passwordless.auth.exchange.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zenvotro.passwordless.auth.proto.QROuter;
import com.zenvotro.passwordless.auth.util.Decoder;

import org.junit.Test;

public class RequestSerializerTest {

    @Test
    public void signInRequestBecomesABase64QrMessage() throws Exception {
        String text = new RequestSerializer().serialize(
                new SignInRequest("user-1", "pass-key", "address-9", QRDeviceType.DESKTOP));

        QROuter.SignIn signIn = QROuter.SignIn.parseFrom(Decoder.b64(text));
        assertEquals("user-1", signIn.getUserId());
        assertEquals("pass-key", signIn.getPassKey());
        assertEquals("address-9", signIn.getAddress());
        assertEquals("DESKTOP", signIn.getDevice());
    }

    @Test
    public void requestWithoutUserLeavesUserIdUnset() throws Exception {
        String text = new RequestSerializer().serialize(
                new SignInRequest(null, "pass-key", "address-9", QRDeviceType.MOBILE));

        QROuter.SignIn signIn = QROuter.SignIn.parseFrom(Decoder.b64(text));
        assertFalse(signIn.hasUserId());
        assertEquals("", signIn.getUserId());
        assertEquals("MOBILE", signIn.getDevice());
    }
}
