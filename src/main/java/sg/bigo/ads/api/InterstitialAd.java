package sg.bigo.ads.api;

public class InterstitialAd extends Ad {
    InterstitialAd(String slotId, sg.bigo.ads.api.core.g ad) {
        super(slotId, ad);
    }

    public void show() {
        present(false);
    }
}
