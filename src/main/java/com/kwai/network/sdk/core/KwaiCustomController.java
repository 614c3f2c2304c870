package com.kwai.network.sdk.core;

/**
 * The app's say over the device data the SDK may read. By default everything may be read and the
 * SDK reads it itself (a null value means: read it yourself).
 */
public abstract class KwaiCustomController {
    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }
}
