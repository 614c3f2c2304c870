package adapter.reward;

import com.StringDecoder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import alsavio.AdUtils;

/** The shown rewarded ad's events: seen, clicked, closed, or a show failure. */
public final class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final AdmobRewardAd owner;

    public AdmobFullScreenCallback(AdmobRewardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpression() {
        owner.rewardCallback.onAdShow(AdUtils.toAdInfo(owner.adInfo, owner.adType));
        owner.rewardCallback.onAdVideoStart();
    }

    @Override
    public void onAdClicked() {
        owner.rewardCallback.onAdClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.rewardCallback.onAdClose();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.notifyFailed(error.getCode() + StringDecoder.decode(18) + error.getMessage());
    }
}
