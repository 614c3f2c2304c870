package com.brilano.sdk.core.bridge.entity;

/** The device part of the event report SdkCore hands the mediation init (BridgeConverter turns it into a map). */
public class EventDeviceInfo {
    private String deviceId;
    private String primaryId;
    private String deviceIdentifier;
    private String deviceModel;
    private String deviceBrand;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }
}
