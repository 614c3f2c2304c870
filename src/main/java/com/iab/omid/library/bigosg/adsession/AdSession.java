package com.iab.omid.library.bigosg.adsession;

/** AdSession, written from its callers in the part. */
public class AdSession {
    public void addFriendlyObstruction(android.view.View p0) {}
    public static com.iab.omid.library.bigosg.adsession.AdSession createAdSession(java.lang.Object p0, java.lang.Object p1) { return null; }
    public void finish() {}
    public void getAdSessionId() {}
    public void registerAdView(Object p0) {}
    public void start() {}
}
