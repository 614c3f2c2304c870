package sg.bigo.ads.splash.view;

/** BackupCountdown, written from its callers in the part. */
public class BackupCountdown extends sg.bigo.ads.common.utils.CountdownTimer {
    public BackupCountdown(sg.bigo.ads.splash.view.SplashAdController p0, long p1) { super(p1, 1000L); controller = p0; }
    public final sg.bigo.ads.splash.view.SplashAdController controller;
    public void onFinish() {}
    public void onTick(long p0) {}
}
