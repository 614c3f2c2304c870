package com.ironsource.adqualitysdk.sdk.strings;

/** The versions the connector works from. */
public final class AdapterVersions {
    private AdapterVersions() {
    }

    /** A hooked network and the version of its SDK in the app. */
    public static final class Version {
        private final String networkName;
        private final String sdkVersion;

        public Version(String networkName, String sdkVersion) {
            this.networkName = networkName;
            this.sdkVersion = sdkVersion;
        }

        public String getNetworkName() {
            return networkName;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }
    }
}
