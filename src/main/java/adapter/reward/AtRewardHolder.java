package adapter.reward;

public class AtRewardHolder {
    public void notifyFailed(String p0) {
    }
    public Object rewardVideoAd;
    public Object placementId;
    public Object adListener;
}
