package sg.bigo.ads.splash.view;

/** SplashController, written from its callers in the part. */
public interface SplashController {
    java.util.concurrent.atomic.AtomicBoolean createFlag();
    void finish();
    java.util.concurrent.atomic.AtomicBoolean getStartedFlag();
    int getState();
    void onAdEvent(sg.bigo.ads.ad.interstitial.InterstitialEvent p0);
    void onDestroy();
    void onFocusChanged(boolean p0);
    void pause();
    void release();
    void renderSplashView(boolean p0, android.view.ViewGroup p1, int p2);
    void reset();
    void runPendingAction();
    void setPausedState(boolean p0);
    void start();
    void updateView(boolean p0, android.view.ViewGroup p1, int p2);
    void whenReady(sg.bigo.ads.ad.interstitial.InterstitialEvent p0);
}
