/*
 * Ties the Facebook banner ad to the host activity's lifecycle. Only onDestroy acts, destroying
 * the loader's bannerAd; every other callback does nothing. FacebookNativeLoader registers this
 * listener in loadAd.
 */
package ads.nativead;

import android.os.Bundle;

import com.facebook.ads.NativeAdBase;
import com.yk.e.object.LifeListener;

public final class LifeCycleListener implements LifeListener {

    public final FacebookNativeLoader owner;

    public LifeCycleListener(FacebookNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        NativeAdBase nativeAd = owner.bannerAd;
        // bannerAd has no initial value, so the check skips destroy when the activity ends before
        // an ad was assigned.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
