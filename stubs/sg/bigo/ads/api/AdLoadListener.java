/*
 * STAND-IN for the public API of Bigo Ads AdLoadListener: the network is not rebuilt. A load answers loaded, a
 * show answers opened, seen and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package sg.bigo.ads.api;

public interface AdLoadListener {
    void onAdLoaded(Ad ad);

    void onError(AdError error);
}
