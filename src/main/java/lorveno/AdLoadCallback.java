package lorveno;

public class AdLoadCallback extends com.yk.e.callBack.MainInterstitialAdCallBack implements com.yk.e.callBack.MainCustomNativeAdCallBack, com.yk.e.callBack.MainWdNativeAdCallback {
}
