package com.iab.omid.library.bigosg.adsession.media;

/** InteractionType, written from its callers in the part. */
public class InteractionType {
}
