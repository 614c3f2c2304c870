package com.fyber.inneractive.sdk.util;

import android.net.Uri;

import java.util.List;

/** A deep link's url with its priority and the trackers fired when it opens. */
public final class PrioritizedUrl implements Comparable<PrioritizedUrl> {
    public final UrlPriority priority;
    public final Uri uri;
    public final List trackingUrls;

    public PrioritizedUrl(UrlPriority priority, Uri uri, List trackingUrls) {
        this.priority = priority;
        this.uri = uri;
        this.trackingUrls = trackingUrls;
    }

    @Override
    public int compareTo(PrioritizedUrl other) {
        return priority.compareTo(other.priority);
    }
}
