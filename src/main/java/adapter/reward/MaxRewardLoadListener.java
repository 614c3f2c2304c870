package adapter.reward;

public class MaxRewardLoadListener {
    public MaxRewardLoadListener(adapter.reward.MaxRewardAdapter p0) {
    }
}
