package sg.bigo.ads.vastext;

/** ExtensionTag, written from its callers in the part. */
public class ExtensionTag {
    public String url;
    public String getUrl() { return url; }
}
