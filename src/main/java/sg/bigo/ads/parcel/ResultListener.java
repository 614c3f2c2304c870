package sg.bigo.ads.parcel;

/** ResultListener, written from its callers in the part. */
public class ResultListener {
    public String id;
    public Object level;
    public String tag;
}
