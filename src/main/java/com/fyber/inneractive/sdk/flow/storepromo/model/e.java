package com.fyber.inneractive.sdk.flow.storepromo.model;

/** The result of checking a VAST answer's store promo data: the first field found missing, or NO_ERROR. */
public enum e {
    NO_ERROR, MISSING_APP_NAME, MISSING_PUBLISHER_NAME, MISSING_APP_METADATA, MISSING_APP_LABEL, MISSING_APP_RATING,
    MISSING_APP_SIZE, MISSING_TEMPLATE_URL, MISSING_ICON_URL, MISSING_SCREENSHOTS, NOT_ENOUGH_SCREENSHOTS
}
