package adapter.reward;

public class AdmobRewardListener {
    public AdmobRewardListener(adapter.reward.AdmobRewardAd p0) {
    }
}
