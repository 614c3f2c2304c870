package adapter.reward;

public class BigoAdLoadListener {
    public BigoAdLoadListener(adapter.reward.BigoLoadCallback p0) {
    }
}
