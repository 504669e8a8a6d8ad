/*
 * Immutable description of the client device: serial number, name, operating system and a
 * fingerprint, fixed at construction and read back through getters. AuthConfiguration stores one,
 * and the auth contexts return it from device().
 */
package com.zenvotro.user.auth.context;

public class Device {

    private final String serialNumber;
    private final String name;
    private final String os;
    private final String fingerprint;

    public Device(String serialNumber, String name, String os, String fingerprint) {
        this.serialNumber = serialNumber;
        this.name = name;
        this.os = os;
        this.fingerprint = fingerprint;
    }

    public String getFingerprint() {
        return fingerprint;
    }


    public String getName() {
        return name;
    }

    public String getOs() {
        return os;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
