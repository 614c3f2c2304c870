package com.belrenor.expressad.video.module;

import android.content.Context;
import android.widget.FrameLayout;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;

/**
 * The mini card shown on a click during the video: a page in its own web view, which
 * MiniCardLocationReporter tells where it sits on screen.
 */
public class AnythinkClickMiniCardView extends FrameLayout {
    public WindVaneWebView webView;

    public AnythinkClickMiniCardView(Context context) {
        super(context);
    }
}
