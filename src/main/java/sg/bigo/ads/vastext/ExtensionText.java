package sg.bigo.ads.vastext;

/** ExtensionText, written from its callers in the part. */
public class ExtensionText {
    public String type;
    public String url;
    public String getType() { return type; }
    public String getUrl() { return url; }
}
