package sg.bigo.ads.splash.view;

/** BackupLoadListener, written from its callers in the part. */
public class BackupLoadListener {
    public BackupLoadListener() {}
    public BackupLoadListener(sg.bigo.ads.splash.view.SplashAdController p0) {}
}
