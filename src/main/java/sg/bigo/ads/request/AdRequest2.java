package sg.bigo.ads.request;

/** AdRequest2, written from its callers in the part. */
public class AdRequest2 extends sg.bigo.ads.model.AdRequest2 {
    public String getUrl() { return null; }
}
