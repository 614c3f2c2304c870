package ad.nativecards;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import alsavio.AdUtils;
import alsavio.AdViewDestroyer;

/** The material's Mintegral native-advanced ad: its view on load, then impression, click and close. */
public class MintegralLoadListener implements NativeAdvancedAdListener {
    public final MintegralNativeAd loader;

    public MintegralLoadListener(MintegralNativeAd loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids) {
        loader.adView = loader.nativeHandler.getAdViewGroup();
        AdViewDestroyer.destroy(loader.adView);
        loader.callback.onAdLoaded(loader.adView);
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String message) {
        loader.onLoadFailed(message);
    }

    @Override
    public void onLogImpression(MBridgeIds ids) {
        loader.callback.onAdShow(AdUtils.toAdInfo(null, loader.adType));
    }

    @Override
    public void onClick(MBridgeIds ids) {
        loader.callback.onAdClick();
    }

    @Override
    public void onLeaveApp(MBridgeIds ids) {
    }

    @Override
    public void showFullScreen(MBridgeIds ids) {
    }

    @Override
    public void closeFullScreen(MBridgeIds ids) {
    }

    @Override
    public void onClose(MBridgeIds ids) {
        loader.callback.onAdClose();
    }
}
