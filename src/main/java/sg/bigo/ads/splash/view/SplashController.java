package sg.bigo.ads.splash.view;

/** SplashController, written from its callers in the part. */
public interface SplashController {
    java.util.concurrent.atomic.AtomicBoolean createFlag();
    void finish();
    default java.util.concurrent.atomic.AtomicBoolean getStartedFlag() { return null; }
    int getState();
    void onAdEvent(sg.bigo.ads.ad.interstitial.InterstitialEvent p0);
    default void onDestroy() {}
    void onFocusChanged(boolean p0);
    void pause();
    void release();
    default void renderSplashView(boolean p0, android.view.ViewGroup p1, int p2) {}
    default void reset() {}
    default void runPendingAction() {}
    default void setPausedState(boolean p0) {}
    void start();
    void updateView(boolean p0, android.view.ViewGroup p1, int p2);
    default void whenReady(sg.bigo.ads.ad.interstitial.InterstitialEvent p0) {}
}

