package sg.bigo.ads.adinfo;

/** CacheConfig, written from its callers in the part. */
public interface CacheConfig {
    int getCount();
    boolean isEnabled();
    boolean isLocked();
    void readFromParcel(android.os.Parcel p0);
    void writeToParcel(android.os.Parcel p0);
}
