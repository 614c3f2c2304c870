package adapter.reward;

public class LoadTimeoutTask {
    public LoadTimeoutTask(adapter.reward.VungleInitCallback p0) {
    }
}
