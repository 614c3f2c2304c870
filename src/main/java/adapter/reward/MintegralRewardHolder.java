package adapter.reward;

public class MintegralRewardHolder {
    public void notifyFailed(String p0) {
    }
    public Object handler;
    public Object unitId;
    public Object placementId;
    public Object rewardListener;
}
