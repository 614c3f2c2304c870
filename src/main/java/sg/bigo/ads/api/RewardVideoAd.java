package sg.bigo.ads.api;

public class RewardVideoAd extends Ad {
    RewardVideoAd(String slotId, sg.bigo.ads.api.core.g ad) {
        super(slotId, ad);
    }

    public void show() {
        present(true);
    }
}
