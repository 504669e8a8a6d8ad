/*
 * Mutable carrier for the fields of a QR sign-in request; Lombok supplies the accessors, equality,
 * and both a no-argument and an all-argument constructor.
 */
package com.zenvotro.passwordless.auth.exchange.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Represents a sign-in request for authentication purposes. This class contains details about the user,
 * their device, and address.
 *
 * <ul>
 *   <li>{@link #userId}: An identifier for the user; may be null.</li>
 *   <li>{@link #passKey}: A pass key for authentication.</li>
 *   <li>{@link #address}: The address associated with the device.</li>
 *   <li>{@link #deviceType}: The type of device making the request, such as desktop or mobile.</li>
 * </ul>
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SignInRequest {
    /**
     * May be null, in which case RequestSerializer leaves the userId field unset.
     */
    private String userId;
    private String passKey;
    private String address;
    /**
     * Must be set before serializing, because its name() is written into the message.
     */
    private QRDeviceType deviceType;
}
