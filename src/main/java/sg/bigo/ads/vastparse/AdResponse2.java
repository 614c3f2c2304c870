package sg.bigo.ads.vastparse;

/** AdResponse2, written from its callers in the part. */
public class AdResponse2 {
    public sg.bigo.ads.vastparse.Asset asset;
    public String codec;
    public Object completeTrackers;
    public java.lang.CharSequence creativeId;
    public long duration;
    public String primaryText;
    public Object progressTrackers;
    public String secondaryText;
    public Object startTrackers;
}
