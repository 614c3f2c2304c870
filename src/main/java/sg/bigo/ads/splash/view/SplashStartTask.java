package sg.bigo.ads.splash.view;

/** SplashStartTask, written from its callers in the part. */
public class SplashStartTask implements java.lang.Runnable {
    public SplashStartTask() {}
    public SplashStartTask(sg.bigo.ads.splash.view.SplashVpaidController p0, java.lang.String p1) {}
    public void run() {}
}
