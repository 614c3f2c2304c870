package ad.nativead;

public class PangleNativeListener {
    public PangleNativeListener(ad.nativead.PangleNativeLoader p0) {
    }
}
