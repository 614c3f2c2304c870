/*
 * On a successful init, requests a Bigo rewarded video for the holder's slot id, and load results
 * go to a BigoAdLoadListener built around this callback. On an init failure only the error message
 * reaches the holder.
 */
package adapter.reward;

import com.yk.e.inf.IComCallback;

import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public final class BigoLoadCallback implements IComCallback {
    public final BigoRewardHolder owner;

    public BigoLoadCallback(BigoRewardHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        owner.notifyFailed(errorMsg);
    }

    @Override
    public void onSuccess() {
        RewardVideoAdRequest adRequest = new RewardVideoAdRequest.Builder()
                .withSlotId(owner.slotId).build();
        RewardVideoAdLoader adLoader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(new BigoAdLoadListener(this)).build();
        adLoader.loadAd(adRequest);
    }
}
