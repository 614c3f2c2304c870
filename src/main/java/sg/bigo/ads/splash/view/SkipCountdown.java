package sg.bigo.ads.splash.view;

/** SkipCountdown, written from its callers in the part: the countdown that runs while the splash video has not started: when it runs out, the splash ends. */
public class SkipCountdown extends sg.bigo.ads.common.utils.CountdownTimer {
    public SkipCountdown(sg.bigo.ads.splash.view.SplashAdController p0, long p1, int p2) { super(p1, 1000L); controller = p0; }
    public final sg.bigo.ads.splash.view.SplashAdController controller;
    public void onFinish() { controller.finish(); }
    public void onTick(long p0) {}
}
