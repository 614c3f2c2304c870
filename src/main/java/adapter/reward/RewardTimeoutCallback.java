package adapter.reward;

public class RewardTimeoutCallback implements java.lang.Runnable {
    public RewardTimeoutCallback(adapter.reward.MaxRewardAdapter p0) {
    }
}
