/*
 * Relays show, load and click events to the owning AppLovinNativeLoader's callback. Each method
 * checks the callback for null first, so an event that arrives while no callback is set is
 * dropped.
 */
package ads.nativead;

import android.view.View;

import com.yk.e.object.AdInfo;

import alsavio.AdEventListener;

public final class NativeCallbackForwarder implements AdEventListener {
    public final AppLovinNativeLoader owner;

    public NativeCallbackForwarder(AppLovinNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        if (owner.callback != null) {
            owner.callback.onAdShow(adInfo);
        }
    }

    @Override
    public void onAdLoaded(View view) {
        if (owner.callback != null) {
            owner.callback.onAdLoaded(view);
        }
    }

    @Override
    public void onAdClick() {
        if (owner.callback != null) {
            owner.callback.onAdClick();
        }
    }
}
