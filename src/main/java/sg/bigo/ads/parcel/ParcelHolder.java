package sg.bigo.ads.parcel;

/** ParcelHolder, written from its callers in the part. */
public interface ParcelHolder {
    void readFromParcel(android.os.Parcel p0);
    void writeToParcel(android.os.Parcel p0);
    public interface Factory extends ParcelCreator<sg.bigo.ads.parcel.ParcelHolder> {
        sg.bigo.ads.parcel.ParcelHolder create();
    }
    public interface ParcelCreator<T> {
        T create();
    }
}
