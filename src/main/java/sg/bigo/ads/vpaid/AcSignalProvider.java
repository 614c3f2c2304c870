package sg.bigo.ads.vpaid;

/** AcSignalProvider, written from its callers in the part. */
public class AcSignalProvider extends android.view.View {
    public AcSignalProvider(android.content.Context p0, java.lang.String p1, int p2, int p3, sg.bigo.ads.adview.AdRequest p4, java.lang.String p5, int p6, sg.bigo.ads.api.core.AdListener p7) { super(p0); }
    public android.view.ViewGroup.LayoutParams getLayoutParams() { return null; }
    public Object getVPAIDEvenListener() { return null; }
    public void sendCommand(java.lang.String p0) {}
    public void setOnRenderProcessGoneListener(sg.bigo.ads.vpaid.AcSignalProvider.Companion p0) {}
    public void setVPAIDEvenListener(java.lang.Object p0) {}
    public static class Companion {
        public void onRenderProcessGone() {}
    }
}
