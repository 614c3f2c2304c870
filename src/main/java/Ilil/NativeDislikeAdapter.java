/*
 * Forwards a native ad view's close-button click to the owning TopOnNativeAd's callback as
 * onAdClose, without using the view or ad info.
 */
package Ilil;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeDislikeListener;

public final class NativeDislikeAdapter extends ATNativeDislikeListener {

    public final TopOnNativeAd owner;
    public NativeDislikeAdapter(TopOnNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
        owner.callback.onAdClose();
    }

}
