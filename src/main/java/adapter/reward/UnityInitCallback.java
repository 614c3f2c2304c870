/*
 * Once Unity Ads has initialized, starts loading the owner's placement with its load listener; an
 * init failure sends only the message to reportError.
 */
package adapter.reward;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitCallback implements IUnityAdsInitializationListener {
    public final UnityRewardHolder owner;

    public UnityInitCallback(UnityRewardHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializationComplete() {
        UnityAds.load(owner.placementId,owner.loadListener);
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        owner.reportError(message);
    }
}
