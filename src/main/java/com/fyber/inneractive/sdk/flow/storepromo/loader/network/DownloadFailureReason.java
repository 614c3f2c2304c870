package com.fyber.inneractive.sdk.flow.storepromo.loader.network;

/** Which store promo download failed. */
public enum DownloadFailureReason {
    APP_ICON_FAILURE, SCREENSHOT_FAILURE, VIDEO_FAILURE, RATING_ICON_FAILURE, TEMPLATE_FAILURE, UNKNOWN_FAILURE
}
