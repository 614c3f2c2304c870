package com.belrenor.tracking3;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.omsdk.AdEventsWrapper;
import com.belrenor.omsdk.MediaEventsWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The viewability measurement of one shown ad: its ad and request, the session AdEventTask
 * creates for it with the events made from it, the views that may cover the ad, and how far the
 * measurement went (invalid and finished end it).
 */
public final class AdController {
    public final String adId;
    public final BaseAdData adData;
    public final AdRequestInfo requestInfo;
    public NativeAdSession nativeSession;
    public AdEventsWrapper adEvents;
    public MediaEventsWrapper mediaEvents;
    /** The ad's close button, registered as a friendly obstruction while it lives. */
    public WeakReference closeButtonRef;
    /** Other views over the ad (weak references), registered as friendly obstructions. */
    public final ArrayList<WeakReference> obstructions = new ArrayList<>();
    public boolean invalid;
    public boolean finished;
    public boolean impressionSent;
    /** The video's length in ms and its volume, sent when playback starts. */
    public long darationOffset;
    public float volume;

    public AdController(String adId, BaseAdData adData, AdRequestInfo requestInfo) {
        this.adId = adId;
        this.adData = adData;
        this.requestInfo = requestInfo;
    }

    /** Whether the ad is rendered by its render page (a web view) rather than by native views. */
    public boolean isWebBased() {
        return adData != null && adData.getDisplayType() == 3;
    }
}
