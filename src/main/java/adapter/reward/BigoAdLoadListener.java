package adapter.reward;

public class BigoAdLoadListener implements com.yk.ads.AdLoadListener {
    public BigoAdLoadListener(adapter.reward.BigoLoadCallback p0) {
    }
}
