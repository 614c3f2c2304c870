package com.iab.omid.library.bigosg.b;

/** AdSessionRegistry, written from its callers in the part. */
public class AdSessionRegistry {
    public Object getAdSessions() { return null; }
    public static com.iab.omid.library.bigosg.b.AdSessionRegistry getInstance() { return null; }
}
