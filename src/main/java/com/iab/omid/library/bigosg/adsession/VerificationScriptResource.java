package com.iab.omid.library.bigosg.adsession;

/** VerificationScriptResource, written from its callers in the part. */
public class VerificationScriptResource {
    public static com.iab.omid.library.bigosg.adsession.VerificationScriptResource createVerificationScriptResourceWithParameters(java.lang.Object p0, java.net.URL p1, java.lang.Object p2) { return null; }
}
