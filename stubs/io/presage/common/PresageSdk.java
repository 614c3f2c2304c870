// Stand-in for Ogury Presage's version holder (not served).
package io.presage.common;

public final class PresageSdk {
    private PresageSdk() {
    }

    public static String getAdsSdkVersion() {
        return "0.0.0";
    }
}
