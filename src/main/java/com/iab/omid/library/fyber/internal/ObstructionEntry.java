package com.iab.omid.library.fyber.internal;

import android.view.View;

import com.iab.omid.library.fyber.adsession.FriendlyObstructionPurpose;

import java.lang.ref.WeakReference;

/** A view over the ad that measurement should not count as hiding it, and why. */
public final class ObstructionEntry {
    private final WeakReference<View> viewReference;
    private final String obstructionClass;
    private final FriendlyObstructionPurpose purpose;
    private final String detailedReason;

    public ObstructionEntry(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        this.viewReference = new WeakReference<>(view);
        this.obstructionClass = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.detailedReason = detailedReason;
    }

    public WeakReference<View> getViewReference() {
        return viewReference;
    }

    public String getObstructionClass() {
        return obstructionClass;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public String getDetailedReason() {
        return detailedReason;
    }
}
