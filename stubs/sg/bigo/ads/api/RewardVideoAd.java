/*
 * STAND-IN for the public API of Bigo Ads RewardVideoAd: the network is not rebuilt. A load answers loaded, a
 * show answers opened, seen and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package sg.bigo.ads.api;

public class RewardVideoAd extends Ad {
    public RewardVideoAd(String slotId) {
        super(slotId);
    }

    public void show() {
        present(true);
    }
}
