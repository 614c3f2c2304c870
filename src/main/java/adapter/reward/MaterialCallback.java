package adapter.reward;

public class MaterialCallback {
    public MaterialCallback(adapter.reward.PreloadCallback p0) {
    }
}
