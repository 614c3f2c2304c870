package com.fyber.inneractive.sdk.util;

/** How opening a url went. */
public enum OpenStatus {
    OPEN_IN_EXTERNAL_BROWSER, OPENED_USING_CHROME_NAVIGATE, OPENED_IN_INTERNAL_BROWSER, OPENED_INTERNAL_STORE, FAILED
}
