package ad.render;

public class BigoNativeRenderer {
    public Object view;
    public BigoNativeRenderer(Object p0, Object p1) {
    }
    public void render(Object p0, int p1, int p2, Object p3, Object p4) {
    }
}
