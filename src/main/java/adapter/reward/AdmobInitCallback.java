package adapter.reward;

public class AdmobInitCallback implements com.yk.e.inf.IComCallback {
    public AdmobInitCallback(adapter.reward.AdmobRewardAd p0, android.app.Activity p1) {
    }
}
