package alsavio;

public interface AdEventListener {
    void onAdShow(com.yk.e.object.AdInfo p0);
    void onAdLoaded(android.view.View p0);
    void onAdClick();
}
