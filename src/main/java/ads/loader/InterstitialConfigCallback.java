package ads.loader;

public class InterstitialConfigCallback {
    public InterstitialConfigCallback(cache.InterstitialLoader p0) {
    }
}
