package adapter.reward;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.StringDecoder;
import com.yk.e.inf.IComCallback;

/** Once AdMob is initialised, loads the rewarded ad; the loaded ad is stored and reported cached. */
public final class AdmobInitCallback implements IComCallback {
    public final AdmobRewardAd owner;
    public final Activity activity;

    public AdmobInitCallback(AdmobRewardAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        RewardedAd.load(activity, owner.placementId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                owner.rewardedAd = ad;
                owner.onLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                owner.notifyFailed(error.getCode() + StringDecoder.decode(18) + error.getMessage());
            }
        });
    }

    @Override
    public void onFailed(int code, String message) {
        owner.notifyFailed(message);
    }
}
