package sg.bigo.ads.api;

/** Loads the slot's rewarded video ad through the SDK's load queue (ad type 4); the listener hears it on the main thread. */
public class RewardVideoAdLoader {
    private final AdLoadListener listener;

    RewardVideoAdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(final RewardVideoAdRequest request) {
        Ad.load(request.slotId, 4, listener, RewardVideoAd::new);
    }

    public static class Builder {
        private AdLoadListener listener;

        public Builder withAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardVideoAdLoader build() {
            return new RewardVideoAdLoader(listener);
        }
    }
}
