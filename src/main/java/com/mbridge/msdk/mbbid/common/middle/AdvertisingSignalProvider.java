package com.mbridge.msdk.mbbid.common.middle;

/** The advertising signal a type-two build's bid request sends. */
public class AdvertisingSignalProvider {
    /** Nothing in the tree collects an advertising signal, so it is empty. */
    public static String getSignal() {
        return "";
    }
}
