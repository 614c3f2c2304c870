/*
 * Relays Unity Ads load results to the splash host. A loaded ad calls the host callback's
 * onAdLoaded. A failure builds a message from the error and its text and passes it to notifyError.
 */
package ads.splash;

import com.StringDecoder;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity 加载监听
 */
public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final SplashAdHost host;

    public UnityLoadListener(SplashAdHost host) {
        this.host = host;
    }

    @Override
    public void onUnityAdsAdLoaded(String s) {
        host.adCallback.onAdLoaded();
    }

    @Override
    public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
        String msg = StringDecoder.decode(7549) + unityAdsLoadError + StringDecoder.decode(7550) + s1;
        host.notifyError(msg);
    }
}
