// Stand-in for the Five ad SDK's entry (not served): one instance and the SDK's version.
package com.five_corp.ad;

public final class FiveAd {
    private static final FiveAd SINGLETON = new FiveAd();

    private FiveAd() {
    }

    public static FiveAd getSingleton() {
        return SINGLETON;
    }

    public static String getSdkSemanticVersion() {
        return "0.0.0";
    }
}
