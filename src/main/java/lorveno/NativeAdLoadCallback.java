package lorveno;

/** What a network adapter reports back to its request: the same events as MainWdNativeAdCallback. */
public interface NativeAdLoadCallback extends com.yk.e.callBack.MainWdNativeAdCallback {
}
