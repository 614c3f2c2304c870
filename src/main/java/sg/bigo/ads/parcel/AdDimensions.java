package sg.bigo.ads.parcel;

/** AdDimensions, written from its callers in the part. */
public class AdDimensions {
    public Object density;
    public Object height;
    public Object level;
    public Object plugged;
    public Object scale;
    public Object voltage;
    public Object width;
}
