package com.iab.omid.library.bigosg.adsession.media;

/** MediaEvents, written from its callers in the part. */
public class MediaEvents {
    public void adUserInteraction(com.iab.omid.library.bigosg.adsession.media.InteractionType p0) {}
    public void bufferFinish() {}
    public void bufferStart() {}
    public void complete() {}
    public static MediaEvents createMediaEvents(com.iab.omid.library.bigosg.adsession.AdSession p0) { return null; }
    public void firstQuartile() {}
    public void midpoint() {}
    public void pause() {}
    public void resume() {}
    public void skipped() {}
    public void start(float p0, float p1) {}
    public void thirdQuartile() {}
}
