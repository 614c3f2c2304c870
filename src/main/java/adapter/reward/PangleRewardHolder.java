package adapter.reward;

public class PangleRewardHolder {
    public com.yk.e.callBack.MainRewardVideoAdCallBack rewardCallback;
    public Object slotId;
    public com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd rewardedAd;
    public android.app.Activity activity;
    public Object onInitFailed(String p0) {
        return null;
    }
    public Object adUnitId;
    public Object loadListener;
    public PAGRewardedAdInteractionListener interactionListener;
    public com.yk.e.callBack.MainRewardVideoAdCallBack rewardCallBack;
    public Object fail(String p0) {
        return null;
    }
}
