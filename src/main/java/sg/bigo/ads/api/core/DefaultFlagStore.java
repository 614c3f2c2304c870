package sg.bigo.ads.api.core;

/** DefaultFlagStore, written from its callers in the part. */
public class DefaultFlagStore extends sg.bigo.ads.adinfo.FlagStore {
    public Object mask;
    public Object value;
    public boolean hasFlag(int p0) { return false; }
    public Object readFromParcel(android.os.Parcel p0) { return null; }
    public void writeToParcel(android.os.Parcel p0) {}
}
