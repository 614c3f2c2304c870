/*
 * STAND-IN for the public API of Bigo Ads NativeAdLoader: the network is not rebuilt. A load answers loaded, a
 * show answers opened, seen and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

/** Loads at once: the listener hears onAdLoaded with a new ad on the main thread. */
public class NativeAdLoader {
    private final AdLoadListener listener;

    NativeAdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(final NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(new NativeAd(request.slotId));
        });
    }

    public static class Builder {
        private AdLoadListener listener;

        public Builder withAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(listener);
        }
    }
}
