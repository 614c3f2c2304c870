/*
 * Reacts to the native ad's close button by tearing down the owning loader's ads, then reporting
 * the close through the loader's callback.
 */
package app.nativead;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeDislikeListener;

/**
 * NativeDislike监听器
 */
public final class AtDislikeListener extends ATNativeDislikeListener {

    public final AtNativeLoader owner;

    public AtDislikeListener(AtNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
        // Cleanup runs first, so onAdClose fires after the ad view and native ad are destroyed.
        AtNativeLoader.destroyAds(owner);
        owner.callback.onAdClose();
    }

}
