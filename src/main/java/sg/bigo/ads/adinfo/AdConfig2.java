package sg.bigo.ads.adinfo;

/** AdConfig2, written from its callers in the part. */
public interface AdConfig2 {
    default Object getAdType() { return null; }
    String getAdUnitId();
    sg.bigo.ads.adinfo.CacheConfig getCacheSettings();
    sg.bigo.ads.adinfo.AdConfig3 getConfig();
    default Object getCustomField() { return null; }
    int getDelayMs();
    default String getEnvId() { return null; }
    default String getEnvName() { return null; }
    default String getEnvVersion() { return null; }
    String getExtra();
    default Object getFormat() { return null; }
    int getInterval();
    String getKey();
    int getKind();
    default Object getLevel() { return null; }
    int getLimit();
    int getMaxCount();
    default String getName() { return null; }
    default int getNetworkType() { return 0; }
    String getPayload();
    default String getPlacementA() { return null; }
    default String getPlacementB() { return null; }
    int getPriority();
    default Object getPriorityInt() { return null; }
    default Object getPriorityLevel() { return null; }
    default Object getSettings() { return null; }
    default String getSlotId() { return null; }
    int getState();
    default Object getStyle() { return null; }
    default String getTags() { return null; }
    default int getTimeoutSec() { return 0; }
    String getToken();
    int getType();
    default Object getUnitId() { return null; }
    int getWeight();
    boolean isActive();
    boolean isEnabled();
    boolean isModeOn();
    boolean isPreload();
    boolean isRequired();
    boolean isSpecialKind();
    boolean isSticky();
    boolean isVisible();
    void readFromParcel(android.os.Parcel p0);
    void writeToParcel(android.os.Parcel p0);
}
