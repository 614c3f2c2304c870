package sg.bigo.ads.vastext;

/** ExtensionAsset, written from its callers in the part. */
public class ExtensionAsset extends sg.bigo.ads.vastext.ExtensionItem {
    public String url;
    public String getUrl() { return url; }
}
