/*
 * Forwards Unity Ads show events for an AdHolderBase to its loadCallback. Start becomes onAdShow,
 * click becomes onAdClick, and completion becomes onAdClose whatever the completion state. A show
 * failure goes to notifyError with the error and message.
 */
package ad.interstitial;

import com.StringDecoder;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import alsavio.AdUtils;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final AdHolderBase adLoader;

    public UnityShowListener(AdHolderBase nativeAdOwner) {
        this.adLoader = nativeAdOwner;
    }

    @Override
    public void onUnityAdsShowClick(String str) {
        this.adLoader.loadCallback.onAdClick();
    }

    @Override
    public void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        this.adLoader.loadCallback.onAdClose();
    }

    @Override
    public void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
        this.adLoader.notifyError( StringDecoder.decode(7549) + unityAdsShowError+StringDecoder.decode(7550) + str2);
    }

    @Override
    public void onUnityAdsShowStart(String str) {
       AdHolderBase nativeAdOwner = this.adLoader;
       // The AdInfo is built from the holder's adUnitId alone; the placement id in str is not
       // used.
       nativeAdOwner.loadCallback.onAdShow(AdUtils.toAdInfo( null, nativeAdOwner.adUnitId));
    }
}
