package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.core.measurement.MetaData;
import com.bytedance.sdk.openadsdk.core.measurement.VerificationResource;

import java.util.Set;

/**
 * What measurement knows of one ad: its trackers (an empty set to begin with) and the verification
 * scripts it carries.
 */
public class AdMeta {
    private MetaData meta = new MetaData();
    private Set<VerificationResource> events;

    public MetaData getMeta() {
        return meta;
    }

    public void setMeta(MetaData meta) {
        this.meta = meta;
    }

    public Set<VerificationResource> getEvents() {
        return events;
    }

    /** Sets the verification set only when there is none yet. */
    public void initEvents(Set<VerificationResource> events) {
        if (this.events == null) {
            this.events = events;
        }
    }

    public void setEvents(Set<VerificationResource> events) {
        this.events = events;
    }

    /** The trackers send on behalf of the ad they were matched to. */
    public void setAdSlot(AdModel adSlot) {
        if (meta != null && adSlot != null) {
            meta.setAdInfo(adSlot);
        }
    }
}
