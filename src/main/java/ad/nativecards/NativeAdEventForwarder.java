/*
 * Relays click, load and impression events from the native ad view to the owning
 * NativeMaterialAd's material callback. Each event is dropped while that callback is null, so
 * events that arrive before a callback is set are lost.
 */
package ad.nativecards;

import android.view.View;

import com.yk.e.object.AdInfo;

import alsavio.NativeAdListener;

public final class NativeAdEventForwarder implements NativeAdListener {
    public final NativeMaterialAd owner;

    public NativeAdEventForwarder(NativeMaterialAd nativeMaterialAd) {
        this.owner = nativeMaterialAd;
    }

    @Override
    public final void onAdClick() {
        if (this.owner.materialCallback != null) {
            this.owner.materialCallback.onAdClick();
        }
    }

    @Override
    public final void onAdLoaded(View view) {
        if (this.owner.materialCallback != null) {
            this.owner.materialCallback.onAdLoaded(view);
        }
    }

    @Override
    public final void onAdShow(AdInfo adInfo) {
        if (this.owner.materialCallback != null) {
            this.owner.materialCallback.onAdShow(adInfo);
        }
    }
}
