package adapter.reward;

public class MaterialCallback implements java.lang.Runnable {
    public MaterialCallback(adapter.reward.PreloadCallback p0) {
    }
}
