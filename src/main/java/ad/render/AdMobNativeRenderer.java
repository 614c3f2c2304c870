package ad.render;

public class AdMobNativeRenderer {
    public Object view;
    public void load(Object p0, int p1, int p2, int p3, int p4) {
    }
}
