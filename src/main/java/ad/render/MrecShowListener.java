package ad.render;

public class MrecShowListener {
    public MrecShowListener(render.NativeAdRenderer p0) {
    }
}
