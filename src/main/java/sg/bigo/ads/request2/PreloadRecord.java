package sg.bigo.ads.request2;

/** PreloadRecord, written from its callers in the part. */
public class PreloadRecord {
    public String adVersion;
    public String androidId;
    public int appSignalCounter;
    public String brand;
    public long config;
    public Object context;
    public int density;
    public Object deviceInfo;
    public String locale;
    public String manufacturer;
    public int minVersion;
    public String model;
    public String pkgName;
    public int terminalType;
    public String getAppName() { return null; }
    public int getBatteryLevel() { return 0; }
    public String getChannelSignature() { return null; }
    public AdDimensions getDimensions() { return null; }
    public String getGaid() { return null; }
    public Object getLoadDuration() { return null; }
    public Object getMemoryFree() { return null; }
    public Object getMemoryTotal() { return null; }
    public String getNetwork() { return null; }
    public Object getStorageFree() { return null; }
    public Object getStorageTotal() { return null; }
    public String getUserAgent() { return null; }
    public String getUserChannel() { return null; }
    public String getUserLocation() { return null; }
    public boolean isAcCharging() { return false; }
    public boolean isAppListLimited() { return false; }
    public boolean isCharging() { return false; }
    public boolean isGpsEnabled() { return false; }
}
