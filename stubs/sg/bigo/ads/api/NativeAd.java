/*
 * STAND-IN for the public API of Bigo Ads NativeAd: the network is not rebuilt. A load answers loaded, a
 * show answers opened, seen and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package sg.bigo.ads.api;

public class NativeAd extends Ad {
    public NativeAd(String slotId) {
        super(slotId);
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDescription() {
        return "Sponsored";
    }

    public String getCallToAction() {
        return "Open";
    }
}
