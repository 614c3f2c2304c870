package com.iab.omid.library.mmadbridge.adsession.media;

/** How the user acted on a video ad. */
public enum InteractionType {
    CLICK, INVITATION_ACCEPTED
}
