package sg.bigo.ads.splash.view;

/** StyleCountdown, written from its callers in the part. */
public class StyleCountdown extends sg.bigo.ads.common.utils.CountdownTimer {
    public StyleCountdown(sg.bigo.ads.splash.view.SplashAdController p0, long p1, int p2) { super(p1, 1000L); controller = p0; }
    public final sg.bigo.ads.splash.view.SplashAdController controller;
    public void onFinish() {}
    public void onTick(long p0) {}
}
