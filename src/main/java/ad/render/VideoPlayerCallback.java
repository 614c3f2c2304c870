package ad.render;

public class VideoPlayerCallback {
    public VideoPlayerCallback(com.yk.e.adview.PauseInterstitialView p0, com.yk.e.object.MainParams p1) {
    }
}
