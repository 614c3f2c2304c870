package sg.bigo.ads.nativead;

/** AdSource, written from its callers in the part. */
public class AdSource extends sg.bigo.ads.core.adview.AdViewClickListener {
    public CoreAdInfo getCoreAdInfo() { return null; }
    public String getTitle() { return null; }
    public sg.bigo.ads.api.VideoController getVideoController() { return null; }
    public void registerViewForInteraction(android.view.ViewGroup p0, sg.bigo.ads.api.MediaView p1, Object p2, sg.bigo.ads.api.AdOptionsView p3, java.util.ArrayList<android.view.View> p4) {}
}
