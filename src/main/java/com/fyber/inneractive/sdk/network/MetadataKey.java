package com.fyber.inneractive.sdk.network;

import java.util.Locale;

/** The metadata the ad server sends with an ad, each in a response header named after its key. */
public enum MetadataKey {
    RETURNED_AD_TYPE, ERROR_CODE, SESSION_ID, CONTENT_ID, PUBLISHER_ID, WIDTH, HEIGHT,
    SDK_IMPRESSION_URL, SDK_CLICK_URL, AD_TIMEOUT, AD_COMPLETION_URL, AD_UNIT_ID, AD_UNIT_TYPE,
    AD_UNIT_DISPLAY_TYPE, AD_NETWORK, AD_NETWORK_ID, CREATIVE_ID, AD_DOMAIN, APP_BUNDLE, CAMPAIGN_ID,
    CPM_VALUE, CPM_CURRENCY, BANNER_MRC_PERCENT, BANNER_MRC_DURATION, BANNER_MRC_IMPRESSION_URL,
    INTERSTITIAL_SKIP_MODE, IGNITE_INSTALL_URL, IGNITE_MODE, APP_BUNDLE_LAUNCHER,
    BRAND_BIDDER_SHOW_ENDCARD, BRAND_BIDDER_CTA_TEXT, MRAID_VIDEO_SIGNAL, CREATIVE_TYPE;

    public String getHeaderName() {
        return name().toLowerCase(Locale.US).replace('_', '-');
    }
}
