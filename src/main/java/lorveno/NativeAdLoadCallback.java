package lorveno;

public class NativeAdLoadCallback implements com.yk.e.callBack.MainWdNativeAdCallback {
}
