package sg.bigo.ads.vastparse;

/** AdResponse2, written from its callers in the part. */
public class AdResponse2 {
    public sg.bigo.ads.vastparse.Asset asset;
    public String codec;
    public java.util.List<sg.bigo.ads.vastparse.TrackingUrl> completeTrackers;
    public java.lang.CharSequence creativeId;
    public long duration;
    public String primaryText;
    public java.util.List<sg.bigo.ads.vastparse.TrackingUrl> progressTrackers;
    public String secondaryText;
    public java.util.List<sg.bigo.ads.vastparse.TrackingUrl> startTrackers;
}
