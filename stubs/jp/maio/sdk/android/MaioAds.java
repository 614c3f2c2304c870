// Stand-in for maio's SDK entry (not served): it keeps the listener it is given.
package jp.maio.sdk.android;

public final class MaioAds {
    private static MaioAdsListenerInterface listener;

    private MaioAds() {
    }

    public static void setMaioAdsListener(MaioAdsListenerInterface adsListener) {
        listener = adsListener;
    }

    public static String getSdkVersion() {
        return "0.0.0";
    }
}
