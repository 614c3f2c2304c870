package sg.bigo.ads.parcel;

/** AppInfo, written from its callers in the part. */
public class AppInfo {
    public Object code;
    public String name;
    public String version;
}
