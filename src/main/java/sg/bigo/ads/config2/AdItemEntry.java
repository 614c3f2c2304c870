package sg.bigo.ads.config2;

/** AdItemEntry, written from its callers in the part. */
public class AdItemEntry extends sg.bigo.ads.adinfo.AdItemBase implements sg.bigo.ads.parcel.ParcelHolder {
    public Object description;
    public long id;
    public java.lang.CharSequence name;
    public java.lang.CharSequence source;
    public java.lang.CharSequence target;
    public java.lang.CharSequence title;
    public java.lang.CharSequence url;
    public void readFromParcel(android.os.Parcel p0) {}
    public void writeToParcel(android.os.Parcel p0) {}
}
