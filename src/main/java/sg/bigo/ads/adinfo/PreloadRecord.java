package sg.bigo.ads.adinfo;

/** PreloadRecord, written from its callers in the part. */
public interface PreloadRecord extends sg.bigo.ads.parcel.ParcelHolder {
    int getCountByType(int p0);
    int getLimit(int p0);
    int getState();
    int getWindow(int p0);
    boolean isAllowed(String p0, int p1);
    boolean isEnabledForType(int p0);
}
