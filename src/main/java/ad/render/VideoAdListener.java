package ad.render;

public class VideoAdListener {
    public VideoAdListener(ad.render.PangleNativeRenderer p0) {
    }
}
