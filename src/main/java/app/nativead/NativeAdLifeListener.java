/*
 * Lifecycle hook for the Google loader: on destroy it logs and destroys the loaded native ad, if
 * any, leaving the ad view alone and sending no close callback.
 */
package app.nativead;

import com.StringDecoder;
import com.yk.e.object.ThirdAdLifeListener;
import com.yk.ads.util.AdLog;

/**
 * 广告生命周期监听器
 */
public final class NativeAdLifeListener extends ThirdAdLifeListener {

    public final GoogleNativeLoader owner;

    public NativeAdLifeListener(GoogleNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onDestroy() {
        AdLog.d(StringDecoder.decode(79093));
        if (null != owner.nativeAd)
            owner.nativeAd.destroy();
    }

}
