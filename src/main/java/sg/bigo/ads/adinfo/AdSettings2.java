package sg.bigo.ads.adinfo;

/** AdSettings2, written from its callers in the part. */
public interface AdSettings2 {
    Object getAdFlavor();
    int getApiLevel();
    Object getAppKey();
    sg.bigo.ads.config2.AdLimitConfig getAttributes();
    int getDelay();
    int getEndCount();
    long getExpireTime();
    sg.bigo.ads.adinfo.SettingsStore getExtraOptions();
    FeatureSwitches getFeatureSwitches();
    sg.bigo.ads.adinfo.FlagStore getFlags();
    int getInfoFormat();
    sg.bigo.ads.adinfo.LimitSource getLimits();
    String getMediaUrl();
    PermissionState getPermissionState();
    String getPlacementKey();
    int getRetention();
    int getRetryCount();
    String getSignature();
    int getStartCount();
    sg.bigo.ads.adinfo.StashStore getStash();
    Object getSwitches();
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
    boolean isReportEnabled();
    boolean isStrict();
    void readFromParcel(android.os.Parcel p0);
    void writeToParcel(android.os.Parcel p0);
}
