/*
 * Relays native ad events to the owning WdNativeAdLoader. Click, close and show events are first
 * logged with the platform tag, then passed to callback6 if one is set. Failures go straight to
 * reportError, and load events do nothing.
 */
package ads.loader;

import android.view.View;

import com.StringDecoder;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.object.AdInfo;

/**
 * Forwards native ad callback events back to WdNativeAdLoader.
 */
public final class NativeAdCallbackForwarder implements MainWdNativeAdCallback {
    public final WdNativeAdLoader owner;

    public NativeAdCallbackForwarder(WdNativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClick() {
        // Logging happens even when no callback is registered.
        owner.logWithPlatform(StringDecoder.d(19567));
        if (owner.callback6 != null) {
            owner.callback6.onAdClick();
        }
    }

    @Override
    public void onAdFail(int code, String message) {
        // Failures are neither logged nor null-checked here; reportError on the owner handles
        // them.
        owner.reportError(code, message);
    }

    @Override
    public void onAdClose() {
        owner.logWithPlatform(StringDecoder.d(19568));
        if (owner.callback6 != null) {
            owner.callback6.onAdClose();
        }
    }

    @Override
    public void onAdLoaded(View view) {}

    @Override
    public void onAdShow(AdInfo adInfo) {
        owner.logWithPlatform(StringDecoder.d(19570));
        if (owner.callback6 != null) {
            // The AdInfo is passed through unchanged.
            owner.callback6.onAdShow(adInfo);
        }
    }
}
