package adapter.reward;

public class LoadTimeoutTask implements java.lang.Runnable {
    public LoadTimeoutTask(adapter.reward.VungleInitCallback p0) {
    }
}
