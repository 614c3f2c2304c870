package ads.loader;

import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.object.AdInfo;

import admodel.AdLoadResult;
import lorveno.AdInfo2;

/**
 * Carries one rewarded item's cached video or failure to its loader: to the bid path for a refresh,
 * else to the loader's message path.
 */
public final class RewardVideoCallbackForwarder implements MainRewardVideoAdCallBack {
    public RewardVideoAdLoader2 owner;
    public AdInfo2 request;
    public boolean isRefresh;
    public final AdLoadResult result = new AdLoadResult();

    public RewardVideoCallbackForwarder(RewardVideoAdLoader2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        result.setFill(request, owner);
        owner.deliverFill(result, isRefresh);
    }

    @Override
    public void onAdFail(int code, String msg) {
        result.code = code;
        result.message = msg;
        owner.deliverFailure(result, isRefresh);
    }

    @Override
    public void onAdVideoCache() {
    }

    @Override
    public void onReward(String info) {
    }

    @Override
    public void onAdShow(AdInfo info) {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }
}
