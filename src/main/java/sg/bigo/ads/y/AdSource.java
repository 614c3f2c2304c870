package sg.bigo.ads.y;

/** AdSource, written from its callers in the part. */
public class AdSource extends sg.bigo.ads.adsource.AdSource {
    public sg.bigo.ads.api.core.CoreAdInfo getAdInfo() { return null; }
    public java.lang.CharSequence getCallToAction() { return null; }
    public String getCreativeId() { return null; }
    public sg.bigo.ads.api.NativeAd.CreativeType getCreativeType() { return null; }
    public String getDescription() { return null; }
    public String getTitle() { return null; }
    public sg.bigo.ads.api.VideoController getVideoController() { return null; }
    public String getWarning() { return null; }
    public void registerViewForInteraction(android.view.ViewGroup p0, sg.bigo.ads.api.MediaView p1, Object p2, sg.bigo.ads.api.AdOptionsView p3, java.util.ArrayList<android.view.View> p4) {}
}
