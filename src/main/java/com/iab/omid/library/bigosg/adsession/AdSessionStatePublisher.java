package com.iab.omid.library.bigosg.adsession;

/** AdSessionStatePublisher, written from its callers in the part: a session's publishers and its screen state. */
public class AdSessionStatePublisher {
    private Object primaryPublisher;
    private Object secondaryPublisher;
    private boolean screenOn = true;

    public Object getPrimaryPublisher() { return primaryPublisher; }
    public Object getSecondaryPublisher() { return secondaryPublisher; }
    public void setScreenOn(boolean on) { screenOn = on; }
}
