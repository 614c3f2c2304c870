package ads.splash;

public class VideoAdStarter {
    public ads.splash.VideoAdController controller;
}
