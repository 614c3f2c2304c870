package com.iab.omid.library.bigosg.adsession.media;

/** VastProperties, written from its callers in the part. */
public class VastProperties {
    public static com.iab.omid.library.bigosg.adsession.media.VastProperties createVastPropertiesForNonSkippableMedia(boolean p0, java.lang.Object p1) { return null; }
}
