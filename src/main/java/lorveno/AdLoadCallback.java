package lorveno;

/** What a network adapter reports back to its request: the same events as MainInterstitialAdCallBack, MainCustomNativeAdCallBack, MainWdNativeAdCallback. */
public interface AdLoadCallback extends com.yk.e.callBack.MainInterstitialAdCallBack, com.yk.e.callBack.MainCustomNativeAdCallBack, com.yk.e.callBack.MainWdNativeAdCallback {
    @Override
    void onAdLoaded();

    @Override
    default void onAdVideoStart() {
    }

    @Override
    default void onAdVideoComplete() {
    }
}
