package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;

/**
 * The container that holds a template ad's views on screen; it fades in and out as a whole
 * (com.belrenor.animation.AnimatorFactory).
 */
public class AnythinkBTContainer extends FrameLayout {
    /** The template page's web view; webbridge2.ContainerCloseCallback sends it the page's ready and close messages. */
    public WindVaneWebView webView;

    public AnythinkBTContainer(Context context) {
        super(context);
    }

    public AnythinkBTContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
