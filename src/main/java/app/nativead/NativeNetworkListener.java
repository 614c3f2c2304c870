package app.nativead;

import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.nativead.api.ATNativeNetworkListener;

/** The TopOn custom native's request: a loaded ad is laid out with the binder, a failure reported. */
public class NativeNetworkListener implements ATNativeNetworkListener {
    public final AtNativeLoader owner;

    public NativeNetworkListener(AtNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded() {
        AtNativeLoader.renderLoadedAd(owner);
    }

    @Override
    public void onNativeAdLoadFail(AdError error) {
        owner.onLoadFailed(error.getFullErrorInfo());
    }
}
