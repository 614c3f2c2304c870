package adapter.reward;

public class AdmobFullScreenCallback {
    public AdmobFullScreenCallback(adapter.reward.AdmobRewardAd p0) {
    }
}
