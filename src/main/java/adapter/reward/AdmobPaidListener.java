package adapter.reward;

public class AdmobPaidListener {
    public AdmobPaidListener(adapter.reward.AdmobRewardAd p0) {
    }
}
