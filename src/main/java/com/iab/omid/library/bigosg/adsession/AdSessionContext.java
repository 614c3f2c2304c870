package com.iab.omid.library.bigosg.adsession;

/** AdSessionContext, written from its callers in the part. */
public class AdSessionContext {
    public static Object createHtmlAdSessionContext(java.lang.Object p0, android.webkit.WebView p1, Object p2) { return null; }
    public static Object createNativeAdSessionContext(com.iab.omid.library.bigosg.adsession.Partner p0, java.lang.String p1, java.util.ArrayList<com.iab.omid.library.bigosg.adsession.VerificationScriptResource> p2, java.lang.String p3) { return null; }
}
