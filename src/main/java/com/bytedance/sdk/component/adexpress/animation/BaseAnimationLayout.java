package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The base of the template's loading animations: a frame that starts and stops its animation and
 * is told when it is attached to a context.
 */
public abstract class BaseAnimationLayout extends FrameLayout {

    public BaseAnimationLayout(Context context) {
        super(context);
    }

    public abstract void startLoading();

    public abstract void stopLoading();

    public abstract void onAttach(Context context);
}
