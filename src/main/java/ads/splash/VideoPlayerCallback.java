package ads.splash;

public class VideoPlayerCallback {
    public VideoPlayerCallback(ads.splash.VideoAdController p0) {
    }
}
