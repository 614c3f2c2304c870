package sg.bigo.ads.splash.view;

/** IconImageCallback, written from its callers in the part. */
public class IconImageCallback {
    public IconImageCallback() {}
    public IconImageCallback(sg.bigo.ads.splash.view.SplashAdController p0, android.widget.ImageView p1) {}
}
