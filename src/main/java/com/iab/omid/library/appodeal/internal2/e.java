package com.iab.omid.library.appodeal.internal2;

import android.view.View;

import com.iab.omid.library.appodeal.adsession.FriendlyObstructionPurpose;

import java.lang.ref.WeakReference;

/** A view over the ad that measurement should not count as hiding it, and why. */
public final class e {
    private final WeakReference<View> view;
    private final String obstructionClass;
    private final FriendlyObstructionPurpose purpose;
    private final String reason;

    public e(View view, FriendlyObstructionPurpose purpose, String reason) {
        this.view = new WeakReference<>(view);
        this.obstructionClass = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.reason = reason;
    }

    /** The view. */
    public WeakReference<View> c() {
        return view;
    }

    /** The detailed reason. */
    public String a() {
        return reason;
    }

    /** The purpose. */
    public FriendlyObstructionPurpose b() {
        return purpose;
    }

    /** The view's class name. */
    public String d() {
        return obstructionClass;
    }
}
