package com.iab.omid.library.bigosg.adsession;

/** AdSession2, written from its callers in the part. */
public class AdSession2 {
    public AdSessionStatePublisher getAdSessionStatePublisher() { return statePublisher; }
    private final AdSessionStatePublisher statePublisher = new AdSessionStatePublisher();
    public boolean isAdSessionActive() { return false; }
    public boolean isFinished() { return false; }
    public boolean isLoaded() { return false; }
    public boolean isStarted() { return false; }
}
