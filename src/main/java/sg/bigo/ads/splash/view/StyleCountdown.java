package sg.bigo.ads.splash.view;

/** StyleCountdown, written from its callers in the part: the style's end-mode countdown: when it runs out, the splash ends. */
public class StyleCountdown extends sg.bigo.ads.common.utils.CountdownTimer {
    public StyleCountdown(sg.bigo.ads.splash.view.SplashAdController p0, long p1, int p2) { super(p1, 1000L); controller = p0; }
    public final sg.bigo.ads.splash.view.SplashAdController controller;
    public void onFinish() { controller.finish(); }
    public void onTick(long p0) {}
}
