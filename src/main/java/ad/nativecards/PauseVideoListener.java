/*
 * Video callback for PauseInterstitialAd that, on video start, notifies the material callback and
 * then installs a click action forwarding clicks to that callback.
 */
package ad.nativecards;

import com.yk.e.callBack.MainAdCallBack;
import render.MrecLoadCallback;

public final class PauseVideoListener implements MrecLoadCallback {

    public final PauseInterstitialAd owner;

    public PauseVideoListener(PauseInterstitialAd interstitialAd) {
        this.owner = interstitialAd;
    }

    @Override
    public final void onVideoStart() {
        PauseInterstitialAd parent = this.owner;
        parent.materialCallback.onAdVideoStart();
        PauseInterstitialAd parentRef = this.owner;
        // The lambda rereads materialCallback at click time and skips the call when it is null.
        Runnable callback = () -> {
            MainAdCallBack adCallBack = parentRef.materialCallback;
            if (adCallBack != null) {
                adCallBack.onAdClick();
            }
        };
        parent.setClickAction(callback);
    }
}
