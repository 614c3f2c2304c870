/*
 * STAND-IN for the public API of Bigo Ads AdInteractionListener: the network is not rebuilt. A load answers loaded, a
 * show answers opened, seen and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package sg.bigo.ads.api;

public interface AdInteractionListener {
    void onAdError(AdError error);

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
