/*
 * Forwards Unity Ads load results to an AdHolderBase. A loaded placement triggers the owner's
 * callback onAdLoaded. A failure is reported as a prefix, the error enum, a separator and Unity's
 * message. The placement id argument is ignored in both cases.
 */
package ad.interstitial;

import com.StringDecoder;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity Load Listener
 * Handles ad loading success or failure
 */
public final class UnityLoadListener implements IUnityAdsLoadListener {

    private final AdHolderBase owner;

    public UnityLoadListener(AdHolderBase owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        owner.callback.onAdLoaded();
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        String msg = new StringBuilder(StringDecoder.d(7549))
                .append(error)
                .append(StringDecoder.d(7550))
                .append(message).toString();
        owner.reportFailure(msg);
    }
}
