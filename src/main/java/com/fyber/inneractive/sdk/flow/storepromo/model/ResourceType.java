package com.fyber.inneractive.sdk.flow.storepromo.model;

/** The kinds of store promo resource that are downloaded or picked for the promo page. */
public enum ResourceType {
    ICON, SCREENSHOT, VIDEO, RATING_ICON
}
