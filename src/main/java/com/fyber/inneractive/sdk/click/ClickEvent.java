package com.fyber.inneractive.sdk.click;

/** One step of a click: the url tried, whether it opened, where, and why not. */
public final class ClickEvent {
    public final String url;
    public final boolean success;
    public final ClickOutcome outcome;
    public final String message;

    public ClickEvent(String url, boolean success, ClickOutcome outcome, String message) {
        this.url = url;
        this.success = success;
        this.outcome = outcome;
        this.message = message;
    }
}
