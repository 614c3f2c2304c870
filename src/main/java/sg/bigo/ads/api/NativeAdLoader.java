package sg.bigo.ads.api;

/** Loads the slot's native ad through the SDK's load queue (ad type 1); the listener hears it on the main thread. */
public class NativeAdLoader {
    private final AdLoadListener listener;

    NativeAdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(final NativeAdRequest request) {
        Ad.load(request.slotId, 1, listener, NativeAd::new);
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
