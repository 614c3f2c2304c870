/*
 * Hooks the host's lifecycle so that, when it is destroyed, the owner's rewarded video ad is
 * destroyed too; the null check covers a destroy that comes before any ad was created. All other
 * lifecycle events are ignored.
 */
package adapter.reward;

import android.os.Bundle;

import com.facebook.ads.RewardedVideoAd;
import com.yk.e.object.LifeListener;

public final class FacebookLifeListener implements LifeListener {

    public final FacebookRewardAd owner;

    public FacebookLifeListener(FacebookRewardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        RewardedVideoAd rewardedVideoAd = owner.rewardedVideoAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
    }
}
