package sg.bigo.ads.ad.interstitial;

/** InterstitialEvent, written from its callers in the part (a type nothing here creates: only the members called). */
public interface InterstitialEvent {
    void onReady();
}
