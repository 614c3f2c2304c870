package com.ironsource.adqualitysdk.sdk.strings;

/** Names the connector of a network whose SDK is present. */
public final class AdapterLoader {
    /** The connector's name, at once; the callback is for a name found later, which this loader never has. */
    public String getAdapterName(AdapterVersions.Version version, ConnectCallback callback) {
        return version != null && isSupported(version) ? version.getNetworkName() : null;
    }

    public boolean isSupported(AdapterVersions.Version version) {
        return version.getSdkVersion() != null;
    }
}
