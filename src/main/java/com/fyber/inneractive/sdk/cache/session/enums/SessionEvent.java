package com.fyber.inneractive.sdk.cache.session.enums;

/** What happened in a session. */
public enum SessionEvent {
    NEW_SESSION, IMPRESSION, CLICK, COMPLETION
}
