package com.fyber.inneractive.sdk.click;

/** Where a click ended up. */
public enum ClickOutcome {
    FAILED, OPEN_GOOGLE_STORE, OPEN_INTERNAL_STORE, OPENED_IN_INTERNAL_BROWSER, OPENED_IN_EXTERNAL_BROWSER,
    OPEN_IN_EXTERNAL_APPLICATION, DEEP_LINK, INTERNAL_REDIRECT
}
