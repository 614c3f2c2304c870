package com.bytedance.sdk.openadsdk.core.render;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;

/**
 * The base of a native ad's click handler (NativeAdRender): the times and layout values its click report carries,
 * and the click itself with the touch's points and samples.
 */
public abstract class BaseClickHandler {
    protected long viewDisplayTime;
    protected long adClickTime;
    protected int extraFlag;
    protected int layoutMode;
    protected int layoutType;

    public abstract void handleClick(View view, float downX, float downY, float upX, float upY,
                                     SparseArray<TouchSample> listeners, boolean fallbackClick);
}
