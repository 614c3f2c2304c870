package sg.bigo.ads.storage;

/** StorageEntry, written from its callers in the part. */
public class StorageEntry {
    public StorageEntry() {}
    public StorageEntry(android.content.Context p0) {}
    public StorageEntry(android.content.Context p0, android.os.Parcel p1) {}
    public void writeToParcel(android.os.Parcel p0) {}
}
