package sg.bigo.ads.configs;

/** RetryConfig, written from its callers in the part. */
public class RetryConfig implements sg.bigo.ads.parcel.ParcelHolder {
    public void writeToParcel(android.os.Parcel p0) { p0.writeLong(delay); }
    public void readFromParcel(android.os.Parcel p0) { delay = p0.readLong(); }
    public RetryConfig() {}
    public RetryConfig(sg.bigo.ads.adinfo.AdSettings2 p0) {}
    public Object cacheSize;
    public long delay;
    public Object loadTimes;
    public Object maxCount;
    public Object retryInterval;
    public Object retryTimes;
    public Object showTimes;
    public Object timeoutSeconds;
}
