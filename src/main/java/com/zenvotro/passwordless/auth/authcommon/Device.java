/*
 * Immutable client device description carried in AuthConfig: serial number, name, OS, fingerprint
 * and DeviceType; Lombok @Data generates getters, equals, hashCode and toString.
 */
package com.zenvotro.passwordless.auth.authcommon;

import lombok.Data;

@Data
public class Device {
  private final String serialNumber;
  private final String name;
  private final String os;
  private final String fingerPrint;
  private final DeviceType deviceType;

  public Device(String serialNumber, String name, String os, String fingerPrint,
      DeviceType deviceType) {
    this.serialNumber = serialNumber;
    this.name = name;
    this.os = os;
    this.fingerPrint = fingerPrint;
    this.deviceType = deviceType;
  }

  /**
   * Lombok's equals checks this, so a Device only equals another Device.
   */
  public boolean canEqual(Object o) {
    return o instanceof Device;
  }
}
