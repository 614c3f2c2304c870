// Stand-in for Amazon Publisher Services' SDK registration (not served): the app key it was started with.
package com.amazon.device.ads;

public final class AdRegistration {
    private AdRegistration() {
    }

    public static String getAppKey() {
        return null; // the stand-in is never registered with a key
    }

    public static String getVersion() {
        return "0.0.0";
    }
}
