package lorveno;

public class RewardVideoRequest {
    public adapter.reward.AdRewardBase rewardAd;
    public RewardVideoRequest(android.app.Activity p0, String p1, ads.loader.RewardVideoCallbackForwarder p2) {
    }
    public void setLoadTimeOut(int p0) {
    }
    public void loadAd() {
    }
    public Object placementTag;
    public Object extraData;
    public Object playMode;
    public void startLoadData(int p0, org.json.JSONArray p1) {
    }
    public void setRefreshAdCache(boolean p0) {
    }
}
