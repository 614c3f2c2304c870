/*
 * Relays Unity Ads load results. Success tells the holder's reward callback the video is cached
 * and ignores the placement id. Failure reports the error value and message through fail, joined
 * with fixed text.
 */
package adapter.reward;

import com.StringDecoder;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener implements IUnityAdsLoadListener {

    public UnityLoadListener(UnityRewardHolder prel) {
        this.owner = prel;
    }

    public final UnityRewardHolder owner;

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        owner.rewardCallBack.onAdVideoCache();
    }

    @Override
    public void onUnityAdsFailedToLoad(String placement, UnityAds.UnityAdsLoadError error, String message) {
        owner.fail(
                StringDecoder.decode(7549) + error + StringDecoder.decode(7550) + message
        );
    }
}
