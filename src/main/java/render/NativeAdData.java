package render;

public class NativeAdData {
    public NativeAdData(int p0) {
    }
}
