package com.brilano.sdk.core.common.model;

/** The device state SdkCore.getRiskInfo gathers once: network, memory, storage and boot time. */
public class DeviceStatusInfo {
    private String networkStatus;
    private String memoryStatus;
    private String storageStatus;
    private String bootTime;

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setMemoryStatus(String memoryStatus) {
        this.memoryStatus = memoryStatus;
    }

    public void setStorageStatus(String storageStatus) {
        this.storageStatus = storageStatus;
    }

    public void setBootTime(String bootTime) {
        this.bootTime = bootTime;
    }
}
