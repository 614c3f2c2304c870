package com.iab.omid.library.bytedance2.internal;

import android.view.View;

import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;

import java.lang.ref.WeakReference;

/** A view over the ad that measurement should not count as hiding it. */
public class FriendlyObstruction {
    private final WeakReference<View> view;
    private final FriendlyObstructionPurpose purpose;
    private final String reason;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        this.view = new WeakReference<>(view);
        this.purpose = purpose;
        this.reason = reason;
    }

    public WeakReference<View> getView() {
        return view;
    }

    public String getPurpose() {
        return purpose.toString();
    }

    public String getReason() {
        return reason;
    }

    /** The obstructing view's class. */
    public String getDescription() {
        View v = view.get();
        return v == null ? null : v.getClass().getName();
    }
}
