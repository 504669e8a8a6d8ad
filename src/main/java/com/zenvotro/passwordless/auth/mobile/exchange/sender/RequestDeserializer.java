/*
 * Turns Base64 QR payload text into a sign-in request by decoding it, parsing it as a protobuf
 * SignIn message and mapping its user id, pass key, address and device into a SignInRequest.
 */
package com.zenvotro.passwordless.auth.mobile.exchange.sender;

import com.zenvotro.passwordless.auth.exceptions.ParseException;
import com.zenvotro.passwordless.auth.exchange.request.QRDeviceType;
import com.zenvotro.passwordless.auth.exchange.request.SignInRequest;
import com.zenvotro.passwordless.auth.proto.QROuter;
import com.zenvotro.passwordless.auth.util.Decoder;

public class RequestDeserializer {

    public SignInRequest deserialize(String data){
        // Any failure from decoding, parsing or converting the device name is rethrown as
        // ParseException with the cause attached.
        try{
            QROuter.SignIn signIn =  QROuter.SignIn.parseFrom(Decoder.b64(data));
            return new SignInRequest(signIn.getUserId(),signIn.getPassKey(),signIn.getAddress(), QRDeviceType.valueOf(signIn.getDevice()));
        }
        catch(Exception e){
            throw new ParseException("Failed to parse data",e);
        }
    }
}
