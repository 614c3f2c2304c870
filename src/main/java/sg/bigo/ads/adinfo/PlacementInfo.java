package sg.bigo.ads.adinfo;

/** PlacementInfo, written from its callers in the part. */
public class PlacementInfo implements sg.bigo.ads.adinfo.AdConfig2 {
    public Object getAdType() { return null; }
    public String getAdUnitId() { return null; }
    public sg.bigo.ads.adinfo.CacheConfig getCacheSettings() { return null; }
    public sg.bigo.ads.adinfo.AdConfig3 getConfig() { return null; }
    public Object getCustomField() { return null; }
    public int getDelayMs() { return 0; }
    public String getEnvId() { return null; }
    public String getEnvName() { return null; }
    public String getEnvVersion() { return null; }
    public String getExtra() { return null; }
    public Object getFormat() { return null; }
    public int getInterval() { return 0; }
    public String getKey() { return null; }
    public int getKind() { return 0; }
    public Object getLevel() { return null; }
    public int getLimit() { return 0; }
    public int getMaxCount() { return 0; }
    public String getName() { return null; }
    public int getNetworkType() { return 0; }
    public String getPayload() { return null; }
    public String getPlacementA() { return null; }
    public String getPlacementB() { return null; }
    public int getPriority() { return 0; }
    public Object getPriorityInt() { return null; }
    public Object getPriorityLevel() { return null; }
    public Object getSettings() { return null; }
    public String getSlotId() { return null; }
    public int getState() { return 0; }
    public Object getStyle() { return null; }
    public String getTags() { return null; }
    public int getTimeoutSec() { return 0; }
    public String getToken() { return null; }
    public int getType() { return 0; }
    public Object getUnitId() { return null; }
    public int getWeight() { return 0; }
    public boolean isActive() { return false; }
    public boolean isEnabled() { return false; }
    public boolean isModeOn() { return false; }
    public boolean isPreload() { return false; }
    public boolean isRequired() { return false; }
    public boolean isSpecialKind() { return false; }
    public boolean isSticky() { return false; }
    public boolean isVisible() { return false; }
    public void readFromParcel(android.os.Parcel p0) {}
    public void writeToParcel(android.os.Parcel p0) {}
}
