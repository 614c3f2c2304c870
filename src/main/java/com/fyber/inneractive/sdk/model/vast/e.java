package com.fyber.inneractive.sdk.model.vast;

/**
 * A VAST progress tracker: its url (a), its offset as the answer gave it (b, e.g. "25%") and its
 * offset in milliseconds (c; -1 until a percentage is resolved against the video's duration).
 */
public final class e {
    public final String a;
    public final String b;
    public int c;

    public e(String url, String offsetText, int offsetMs) {
        this.a = url;
        this.b = offsetText;
        this.c = offsetMs;
    }
}
