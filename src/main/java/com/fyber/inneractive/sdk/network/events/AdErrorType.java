package com.fyber.inneractive.sdk.network.events;

/** The kinds of ad error an event reports. */
public enum AdErrorType {
    SSL_ERROR, TEMPLATE_CONTENT_ERROR, WEB_VIEW_CRASH_ERROR, NO_WEBVIEW_INSTALLED, TEMPLATE_ERROR
}
