/*
 * Fixed set of device kinds that a QR sign-in request names as its target device.
 */
package com.zenvotro.passwordless.auth.exchange.request;

/**
 * Enum representing the types of devices associated with QR codes.
 * It defines the possible device types that can be linked to a
 * QR code for authentication purposes.
 *
 * <ul>
 *   <li>{@link #DESKTOP}: Represents a desktop computer.</li>
 *   <li>{@link #MOBILE}: Represents a mobile device such as a smartphone or tablet.</li>
 * </ul>
 *
 * These types are used to specify the target device for QR code
 * based sign-in requests.
 */
public enum QRDeviceType {
    /**
     * RequestSerializer writes a constant by its name(), so renaming DESKTOP or MOBILE changes the
     * serialized request.
     */
    DESKTOP,
    MOBILE,
}
