package sg.bigo.ads.splash.view;

/** SplashController: what the splash ad asks of its view's controller (SplashAdController, SplashVpaidController). */
public interface SplashController {
    java.util.concurrent.atomic.AtomicBoolean createFlag();
    void finish();
    int getState();
    void onAdEvent(sg.bigo.ads.ad.interstitial.InterstitialEvent event);
    void onFocusChanged(boolean focused);
    /** Neither controller does anything on pause. */
    default void pause() {}
    void release();
    void start();
    void updateView(boolean show, android.view.ViewGroup container, int splashStyle);
}
