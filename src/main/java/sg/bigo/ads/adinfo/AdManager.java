package sg.bigo.ads.adinfo;

/**
 * AdManager: the SDK settings the init builds (cf.e), as the report, request and player code reads
 * them. BigoAdSdk.initialize joins it to the load queue's settings.
 */
public class AdManager {
    public static sg.bigo.ads.adinfo.AdManager instance;
    public static sg.bigo.ads.adinfo.AdSettings2 sdkSettings;
    public static sg.bigo.ads.adinfo.SdkSettings settings;

    private final sg.bigo.ads.cf.e sdk;

    private AdManager(sg.bigo.ads.cf.e sdk) {
        this.sdk = sdk;
    }

    /** Points the three holders at the SDK settings the load queue was built with. */
    public static void join(sg.bigo.ads.cf.e sdk) {
        settings = sdk;
        sdkSettings = sdk;
        instance = new AdManager(sdk);
    }

    public String getCommonExtra() { return null; }
    public FeatureSwitches getConfig() { return sdk.getFeatureSwitches(); }
    public int getPoolSize() { return 0; }
    /** No server clock offset is kept; the device clock stands for it. */
    public long getServerTime() { return System.currentTimeMillis(); }
    public Long getSessionId() { return null; }
    /** The token the SDK keeps in its preferences. */
    public String getToken() { return sg.bigo.ads.prefs.AdPrefs.getToken(); }
    public boolean isBannerEnabled() { return false; }
    public boolean isEnabled() { return sdk.I(); }
    public boolean isInterstitialEnabled() { return false; }
    public boolean isNativeEnabled() { return false; }
    public boolean isRewardEnabled() { return false; }
}
