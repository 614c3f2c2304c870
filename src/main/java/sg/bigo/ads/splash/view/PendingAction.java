package sg.bigo.ads.splash.view;

/** PendingAction, written from its callers in the part. */
public class PendingAction implements java.lang.Runnable {
    public PendingAction() {}
    public PendingAction(sg.bigo.ads.splash.view.SplashAdController p0) {}
    public void run() {}
}
