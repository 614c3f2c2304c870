package adapter.reward;

import android.app.Activity;

import com.facebook.ads.RewardedVideoAd;
import com.yk.e.inf.IComCallback;

/** Once Audience Network is up, creates the rewarded video with the adapter's listener and loads it. */
public final class MrecShowListener implements IComCallback {
    public final FacebookRewardAd owner;
    public final Activity activity;

    public MrecShowListener(FacebookRewardAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        owner.rewardedVideoAd = new RewardedVideoAd(activity.getApplicationContext(), owner.placementId);
        owner.rewardedVideoAd.loadAd(owner.rewardedVideoAd.buildLoadAdConfig().withAdListener(owner.adListener).build());
    }

    @Override
    public void onFailed(int code, String message) {
        owner.notifyFailed(message);
    }
}
