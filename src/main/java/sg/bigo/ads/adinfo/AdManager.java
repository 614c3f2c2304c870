package sg.bigo.ads.adinfo;

/** AdManager, written from its callers in the part. */
public class AdManager {
    public static sg.bigo.ads.adinfo.AdManager instance;
    public static sg.bigo.ads.adinfo.AdSettings2 sdkSettings;
    public static sg.bigo.ads.adinfo.SdkSettings settings;
    public String getCommonExtra() { return null; }
    public FeatureSwitches getConfig() { return null; }
    public int getPoolSize() { return 0; }
    public long getServerTime() { return 0L; }
    public Long getSessionId() { return null; }
    public String getToken() { return null; }
    public boolean isBannerEnabled() { return false; }
    public boolean isEnabled() { return false; }
    public boolean isInterstitialEnabled() { return false; }
    public boolean isNativeEnabled() { return false; }
    public boolean isRewardEnabled() { return false; }
}
