package com.belrenor.sdk.basead.mraid;

import android.content.Context;

/** The MRAID web view of an ad's page; TAG names it in the bridge's logs. */
public class MraidWebView extends MraidBaseWebView {
    // The project's own value: the tag's text is nowhere in the part.
    public static final String TAG = "MraidWebView";

    public MraidWebView(Context context) {
        super(context);
    }
}
