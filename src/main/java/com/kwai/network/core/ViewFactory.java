package com.kwai.network.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Turns a built view tree (NodeBuilderRegistry.buildNode's root) into one Android view: the tree is
 * started (each view binds its model, so a text view holds its text), measured at the canvas size it
 * was built for, placed and attached into a new frame.
 * Written from its callers (BaseAdView2's content view, SpannableTextView's span images).
 */
public class ViewFactory {
    /** Null without a root. */
    public View createView(Context context, AbstractAdView<?> root) {
        if (root == null) {
            return null;
        }
        root.onStart();
        Dimension size = root.config.adInfo.dimension;
        root.updateSize(size.width, size.height);
        root.layoutChildren();
        root.layoutWithOffsets();
        FrameLayout frame = new FrameLayout(context);
        root.attachAll(frame);
        return frame;
    }
}
