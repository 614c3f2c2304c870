package adapter.reward;

public class VungleAdListener {
    public VungleAdListener(adapter.reward.VungleRewardAd p0) {
    }
}
