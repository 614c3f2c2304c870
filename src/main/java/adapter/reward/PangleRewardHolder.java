package adapter.reward;

public class PangleRewardHolder {
    public Object rewardCallback;
    public Object slotId;
    public com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd rewardedAd;
    public Object activity;
    public Object onInitFailed(String p0) {
        return null;
    }
    public Object adUnitId;
    public Object loadListener;
    public PAGRewardedAdInteractionListener interactionListener;
    public Object rewardCallBack;
    public Object fail(String p0) {
        return null;
    }
}
