package sg.bigo.ads.configs;

/** TimeoutConfig, written from its callers in the part. */
public class TimeoutConfig implements sg.bigo.ads.parcel.ParcelHolder {
    public long expireMs;
    public long initialMs;
    public long maxIntervalMs;
    public long minIntervalMs;
    public long refreshIntervalMs;
    public long refreshMs;
    public long retryIntervalMs;
    public long retryMs;
    public long timeoutMs;
    public void writeToParcel(android.os.Parcel p0) {
        p0.writeLong(expireMs);
        p0.writeLong(initialMs);
        p0.writeLong(maxIntervalMs);
        p0.writeLong(minIntervalMs);
        p0.writeLong(refreshIntervalMs);
        p0.writeLong(refreshMs);
        p0.writeLong(retryIntervalMs);
        p0.writeLong(retryMs);
        p0.writeLong(timeoutMs);
    }
    public void readFromParcel(android.os.Parcel p0) {
        expireMs = p0.readLong();
        initialMs = p0.readLong();
        maxIntervalMs = p0.readLong();
        minIntervalMs = p0.readLong();
        refreshIntervalMs = p0.readLong();
        refreshMs = p0.readLong();
        retryIntervalMs = p0.readLong();
        retryMs = p0.readLong();
        timeoutMs = p0.readLong();
    }
}
