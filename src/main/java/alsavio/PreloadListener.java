package alsavio;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.yk.ads.util.AdLog;

/** Logs an AdMob preloader's progress for one slot and unit. */
public final class PreloadListener extends PreloadCallbackV2 {
    public final String slot;
    public final String adUnitId;

    public PreloadListener(String slot, String adUnitId) {
        this.slot = slot;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdPreloaded(String preloadId, ResponseInfo responseInfo) {
        AdLog.d(slot + adUnitId);
    }

    @Override
    public void onAdFailedToPreload(String preloadId, AdError error) {
        AdLog.w(slot + adUnitId + error.getMessage());
    }

    @Override
    public void onAdsExhausted(String preloadId) {
        AdLog.d(slot + adUnitId);
    }
}
