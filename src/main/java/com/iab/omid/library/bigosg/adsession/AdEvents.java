package com.iab.omid.library.bigosg.adsession;

/** AdEvents, written from its callers in the part. */
public class AdEvents {
    public static AdEvents createAdEvents(com.iab.omid.library.bigosg.adsession.AdSession p0) { return null; }
    public void impressionOccurred() {}
    public void loaded() {}
    public void loaded(com.iab.omid.library.bigosg.adsession.media.VastProperties p0) {}
}
