package sg.bigo.ads.adinfo;

/** SdkSettings, written from its callers in the part. */
public class SdkSettings extends sg.bigo.ads.config.AdSettings implements sg.bigo.ads.adinfo.AdSettings2 {
    public Object getAdFlavor() { return null; }
    public int getApiLevel() { return 0; }
    public Object getAppKey() { return null; }
    public sg.bigo.ads.config2.AdLimitConfig getAttributes() { return null; }
    public Object getConfigId() { return null; }
    public int getDelay() { return 0; }
    public int getEndCount() { return 0; }
    public long getExpireTime() { return 0L; }
    public sg.bigo.ads.adinfo.SettingsStore getExtraOptions() { return null; }
    public String getExtraTags() { return null; }
    public FeatureSwitches getFeatureSwitches() { return null; }
    public sg.bigo.ads.adinfo.FlagStore getFlags() { return null; }
    public int getInfoFormat() { return 0; }
    public sg.bigo.ads.adinfo.LimitSource getLimits() { return null; }
    public String getMediaUrl() { return null; }
    public int getOrientation() { return 0; }
    public PermissionState getPermissionState() { return null; }
    public String getPlacementKey() { return null; }
    public int getRetention() { return 0; }
    public int getRetryCount() { return 0; }
    public String getSignature() { return null; }
    public int getStartCount() { return 0; }
    public sg.bigo.ads.adinfo.StashStore getStash() { return null; }
    public Object getSwitches() { return null; }
    public String getTemplateId() { return null; }
    public int getTimeout() { return 0; }
    public int getVersion() { return 0; }
    public boolean hasFlagFive() { return false; }
    public boolean hasFlagFour() { return false; }
    public boolean hasFlagSeven() { return false; }
    public boolean hasFlagSix() { return false; }
    public boolean hasFlagTwentyTwo() { return false; }
    public boolean isAdvanced() { return false; }
    public boolean isAutoPlay() { return false; }
    public boolean isReportEnabled() { return false; }
    public boolean isStrict() { return false; }
    public void readFromParcel(android.os.Parcel p0) {}
    public void writeToParcel(android.os.Parcel p0) {}
}
