package bigoad;

public class BigoNativeRenderer {
    public Object adView;
    public BigoNativeRenderer(Object p0, sg.bigo.ads.api.NativeAd p1) {
    }
    public void render(Object p0, int p1, int p2, Object p3, Object p4) {
    }
}
