package sg.bigo.ads.splash.view;

/** ReadyAction, written from its callers in the part. */
public class ReadyAction implements java.lang.Runnable {
    public ReadyAction() {}
    public ReadyAction(sg.bigo.ads.splash.view.SplashAdController p0, Object p1) {}
    public void run() {}
}
