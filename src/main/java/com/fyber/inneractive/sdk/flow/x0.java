package com.fyber.inneractive.sdk.flow;

import android.content.Context;

import com.fyber.inneractive.sdk.model.vast.VastMediaContainer;
import com.fyber.inneractive.sdk.response.AdResponse3;

/** What a video ad's end cards are built from: the app's context (a), the ad's flow (b) and its VAST model (e). */
public final class x0 {
    public final Context a;
    public final x b;
    public final VastMediaContainer e;

    public x0(Context context, x adFlow) {
        this.a = context;
        this.b = adFlow;
        this.e = adFlow.b instanceof AdResponse3 ? ((AdResponse3) adFlow.b).mediaContainer : null;
    }
}
