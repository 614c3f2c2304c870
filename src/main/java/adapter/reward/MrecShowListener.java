package adapter.reward;

public class MrecShowListener {
    public MrecShowListener(adapter.reward.FacebookRewardAd p0, android.app.Activity p1) {
    }
}
