package com.belrenor.stateconfig;

/**
 * The show state a load carries for its offer (adloader2.AdLoader2 hands it on with the load):
 * ad.state.OfferStateUpdater copies these into the offer's settings.
 */
public class StateConfig {
    public int clickMode;
    public int closeDelay;
    public int skipDelay;
    public int skipMode;
    public int muteMode;
    public int orientation;
    public int countdownMode;
    public int endCardMode;
    public int endCardDelay;
    public int videoClickMode;
    public int shakeMode;
    /** Offers of ad type 67 download on their own when set (autoDownload 1, else 2). */
    public boolean autoDownloadEnabled;
}
