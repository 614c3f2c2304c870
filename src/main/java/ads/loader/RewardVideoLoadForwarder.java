package ads.loader;

import com.StringDecoder;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.object.AdInfo;

/** Relays the shown rewarded video's events, its reward included, to the app's callback. */
public final class RewardVideoLoadForwarder implements MainRewardVideoAdCallBack {
    public final RewardVideoAdLoader2 owner;

    public RewardVideoLoadForwarder(RewardVideoAdLoader2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdVideoCache() {
    }

    @Override
    public void onAdShow(AdInfo info) {
        owner.logWithPlatform(StringDecoder.d(19570));
        if (owner.rewardCallback != null) owner.rewardCallback.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        owner.logWithPlatform(StringDecoder.d(19567));
        if (owner.rewardCallback != null) owner.rewardCallback.onAdClick();
    }

    @Override
    public void onAdClose() {
        owner.logWithPlatform(StringDecoder.d(19568));
        if (owner.rewardCallback != null) owner.rewardCallback.onAdClose();
    }

    @Override
    public void onAdVideoStart() {
        if (owner.rewardCallback != null) owner.rewardCallback.onAdVideoStart();
    }

    @Override
    public void onAdVideoComplete() {
        if (owner.rewardCallback != null) owner.rewardCallback.onAdVideoComplete();
    }

    @Override
    public void onReward(String info) {
        if (owner.rewardCallback != null) owner.rewardCallback.onReward(info);
    }

    @Override
    public void onAdFail(int code, String msg) {
        owner.reportError(code, msg);
    }
}
