package com.fyber.inneractive.sdk.player.ui.remote;

import android.content.Context;

import com.fyber.inneractive.sdk.flow.x;

/** The player's remote UI: the page at the VAST answer's remote UI address, shown over the video of an ad's flow. */
public final class g {
    public final Context context;
    public final x adFlow;
    public final String url;

    public g(Context context, x adFlow, String url) {
        this.context = context;
        this.adFlow = adFlow;
        this.url = url;
    }
}
