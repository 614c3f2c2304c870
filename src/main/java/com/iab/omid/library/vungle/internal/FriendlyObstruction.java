package com.iab.omid.library.vungle.internal;

import android.view.View;

import com.iab.omid.library.vungle.adsession.FriendlyObstructionPurpose;

import java.lang.ref.WeakReference;

/** A view over the ad that measurement should not count as hiding it, and why. */
public final class FriendlyObstruction {
    private final WeakReference<View> viewReference;
    private final String obstructionClassName;
    private final FriendlyObstructionPurpose purpose;
    private final String detailedReason;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        this.viewReference = new WeakReference<>(view);
        this.obstructionClassName = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.detailedReason = detailedReason;
    }

    public WeakReference<View> getViewReference() {
        return viewReference;
    }

    public String getObstructionClassName() {
        return obstructionClassName;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public String getDetailedReason() {
        return detailedReason;
    }
}
