package com.iab.omid.library.toponad.adsession.media;

/** How the user interacted with a video ad. */
public enum InteractionType {
    CLICK, INVITATION_ACCEPTED
}
