package com.iab.omid.library.bigosg.adsession;

/** Partner, written from its callers in the part. */
public class Partner {
    public static com.iab.omid.library.bigosg.adsession.Partner createPartner(java.lang.String p0, java.lang.String p1) { return null; }
}
