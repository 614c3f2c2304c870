package ads.loader;

public class NativeAdLoadForwarderForWdNative {
    public NativeAdLoadForwarderForWdNative(ads.loader.WdNativeAdLoader p0) {
    }
    public Object ad;
    public Object adLoader;
}
