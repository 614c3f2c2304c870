package com.belrenor.sdk.basead.webtemplet;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * The web template's container over a video ad: the player host (adplayback.AdPlayerHost) tells it
 * each player event with the feature host's extras. The template page's event script is not in
 * the tree, so it keeps the last event and its extras for the page to read.
 */
public class WTWebContainerView extends FrameLayout {
    public int lastEvent;
    public HashMap lastExtras;

    public WTWebContainerView(Context context) {
        super(context);
    }

    public void notifyInnerAdEvent(int event, HashMap extras) {
        lastEvent = event;
        lastExtras = extras;
    }
}
