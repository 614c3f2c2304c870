package sg.bigo.ads.adinfo;

/** AdSettings2, written from its callers in the part. */
public interface AdSettings2 {
    default Object getAdFlavor() { return null; }
    default int getApiLevel() { return 0; }
    Object getAppKey();
    sg.bigo.ads.config2.AdLimitConfig getAttributes();
    int getDelay();
    int getEndCount();
    long getExpireTime();
    sg.bigo.ads.adinfo.SettingsStore getExtraOptions();
    default FeatureSwitches getFeatureSwitches() { return null; }
    sg.bigo.ads.adinfo.FlagStore getFlags();
    default int getInfoFormat() { return 0; }
    sg.bigo.ads.adinfo.LimitSource getLimits();
    String getMediaUrl();
    default PermissionState getPermissionState() { return null; }
    String getPlacementKey();
    int getRetention();
    int getRetryCount();
    String getSignature();
    int getStartCount();
    sg.bigo.ads.adinfo.StashStore getStash();
    default Object getSwitches() { return null; }
    String getTemplateId();
    int getTimeout();
    int getVersion();
    boolean hasFlagFive();
    boolean hasFlagFour();
    boolean hasFlagSeven();
    boolean hasFlagSix();
    boolean hasFlagTwentyTwo();
    boolean isAdvanced();
    boolean isAutoPlay();
    default boolean isReportEnabled() { return false; }
    boolean isStrict();
    void readFromParcel(android.os.Parcel p0);
    void writeToParcel(android.os.Parcel p0);
}
