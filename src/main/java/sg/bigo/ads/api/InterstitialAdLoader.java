package sg.bigo.ads.api;

/** Loads the slot's interstitial ad through the SDK's load queue (ad type 3); the listener hears it on the main thread. */
public class InterstitialAdLoader {
    private final AdLoadListener listener;

    InterstitialAdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(final InterstitialAdRequest request) {
        Ad.load(request.slotId, 3, listener, InterstitialAd::new);
    }

    public static class Builder {
        private AdLoadListener listener;

        public Builder withAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
