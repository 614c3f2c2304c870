package alsavio;

public interface NativeAdListener {
    void onAdClick();
    void onAdLoaded(android.view.View p0);
    void onAdShow(com.yk.e.object.AdInfo p0);
}
