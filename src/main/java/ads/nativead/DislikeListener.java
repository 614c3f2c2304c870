/*
 * Turns a tap on the ATNative ad's close button into onAdClose on the owning loader's callback,
 * which is set when loadAd runs.
 */
package ads.nativead;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeDislikeListener;

public final class DislikeListener extends ATNativeDislikeListener {
    public final AtNativeLoader owner;

    public DislikeListener(AtNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info) {
        owner.callback.onAdClose();
    }
}
