/*
 * Mutable settings object read by AuthManagerImpl and its contexts. It holds the app id passed to
 * the signup/signin client, the app and device types, the user mode, a license app id, storage
 * paths and the Device. Every field except userMode stays null until its setter is called.
 */
package com.zenvotro.user.auth.context;

import java.nio.file.Path;

public class AuthConfiguration {
    private String appId;
    private AppType appType;
    private DeviceType deviceType;
    /**
     * Defaults to MULTIPLE, the only field with a preset value.
     */
    private UserMode userMode = UserMode.MULTIPLE;
    private String licenseAppId;
    private String dbPath;
    private Path blockPath;
    /**
     * Returned through PreAuthContextImpl.device(), to which AuthContextImpl delegates, so the
     * device set here is the one both contexts report.
     */
    private Device device;

    public AuthConfiguration() {
    }


    public String getAppId() {
        return appId;
    }

    public AppType getAppType() {
        return appType;
    }

    public Path getBlockPath() {
        return blockPath;
    }

    public String getDbPath() {
        return dbPath;
    }

    public Device getDevice() {
        return device;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getLicenseAppId() {
        return licenseAppId;
    }

    public UserMode getUserMode() {
        return userMode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    public void setBlockPath(Path blockPath) {
        this.blockPath = blockPath;
    }

    public void setDbPath(String dbPath) {
        this.dbPath = dbPath;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setLicenseAppId(String licenseAppId) {
        this.licenseAppId = licenseAppId;
    }

    public void setUserMode(UserMode userMode) {
        this.userMode = userMode;
    }
}
