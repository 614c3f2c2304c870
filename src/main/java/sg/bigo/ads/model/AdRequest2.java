package sg.bigo.ads.model;

/** AdRequest2, written from its callers in the part. */
public class AdRequest2 extends sg.bigo.ads.net.AdRequest2 {
    public String getDetail() { return null; }
    public String getUrl() { return null; }
    public boolean hasDetail() { return false; }
}
